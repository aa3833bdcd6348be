/*
 * Edit block for a DataStore write that stores the install channel. It sets channelKey in the
 * given MutablePreferences to the value held by its SaveInstallChannelCoroutine. invoke takes the
 * preferences directly. create saves them in value for invokeSuspend. Both paths return Unit.
 */
package attribution;

import androidx.datastore.preferences.core.MutablePreferences;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.miderex.attribution.PreferencesKeys$saveInstallChannel$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SaveInstallChannelBlock extends SuspendLambda implements Function2<Object, Object, Object> {
	public final SaveInstallChannelCoroutine this_;
	public Object value;

	public SaveInstallChannelBlock(SaveInstallChannelCoroutine saveInstallChannelCoroutine, Continuation continuation) {
		super(2, continuation);
		this.this_ = saveInstallChannelCoroutine;
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		Intrinsics.checkNotNullParameter(continuation, "completion");
		SaveInstallChannelBlock saveInstallChannelBlock = new SaveInstallChannelBlock(this.this_, continuation);
		// invokeSuspend receives only the resume result, so create keeps the editable preferences
		// here for it to reach.
		saveInstallChannelBlock.value = obj;
		return (Continuation<Unit>) (Continuation) saveInstallChannelBlock;
	}

	@Override
	public final Object invoke(Object obj, Object completionObject) {
		SaveInstallChannelCoroutine saveInstallChannelCoroutine = this.this_;
		MutablePreferences preferences = (MutablePreferences) obj;
		Continuation completion = (Continuation) completionObject;
		Intrinsics.checkNotNullParameter(completion, "completion");
		completion.getContext();
		Unit unit = Unit.INSTANCE;
		CoroutineUtils.throwOnFailure(unit);
		PreferencesKeys preferencesKeys = PreferencesKeys.INSTANCE;
		// The coroutine's value field is read when the edit runs, not when the block was built, so
		// the current value is what gets written.
		preferences.set(PreferencesKeys.channelKey, saveInstallChannelCoroutine.value);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineUtils.throwOnFailure(obj);
		MutablePreferences preferences = (MutablePreferences) this.value;
		PreferencesKeys preferencesKeys = PreferencesKeys.INSTANCE;
		// Same write as invoke, done on the preferences that create stored, once the resume result
		// has been checked.
		preferences.set(PreferencesKeys.channelKey, this.this_.value);
		return Unit.INSTANCE;
	}
}
