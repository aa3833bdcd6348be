/*
 * Edit block for a DataStore write that stores the install sub-channel. It sets subChannelKey in
 * the given MutablePreferences to the subChannel held by its SaveSubChannelCoroutine. invoke takes
 * the preferences directly. create saves them in value for invokeSuspend. Both paths return Unit.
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

@DebugMetadata(c = "com.miderex.attribution.PreferencesKeys$saveInstallSubChannel$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SaveInstallSubChannelBlock extends SuspendLambda implements Function2<Object, Object, Object> {
	public final SaveSubChannelCoroutine this_;
	public Object value;

	public SaveInstallSubChannelBlock(SaveSubChannelCoroutine saveSubChannelCoroutine, Continuation continuation) {
		super(2, continuation);
		this.this_ = saveSubChannelCoroutine;
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		Intrinsics.checkNotNullParameter(continuation, "completion");
		SaveInstallSubChannelBlock saveInstallSubChannelBlock = new SaveInstallSubChannelBlock(this.this_, continuation);
		// invokeSuspend receives only the resume result, so create keeps the editable preferences
		// here for it to reach.
		saveInstallSubChannelBlock.value = obj;
		return (Continuation<Unit>) (Continuation) saveInstallSubChannelBlock;
	}

	@Override
	public final Object invoke(Object obj, Object completionObject) {
		SaveSubChannelCoroutine saveSubChannelCoroutine = this.this_;
		MutablePreferences preferences = (MutablePreferences) obj;
		Continuation completion = (Continuation) completionObject;
		Intrinsics.checkNotNullParameter(completion, "completion");
		completion.getContext();
		Unit unit = Unit.INSTANCE;
		CoroutineUtils.throwOnFailure(unit);
		PreferencesKeys preferencesKeys = PreferencesKeys.INSTANCE;
		// The coroutine's subChannel field is read when the edit runs, not when the block was
		// built, so the current value is what gets written.
		preferences.set(PreferencesKeys.subChannelKey, saveSubChannelCoroutine.subChannel);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineUtils.throwOnFailure(obj);
		MutablePreferences preferences = (MutablePreferences) this.value;
		PreferencesKeys preferencesKeys = PreferencesKeys.INSTANCE;
		// Same write as invoke, done on the preferences that create stored, once the resume result
		// has been checked.
		preferences.set(PreferencesKeys.subChannelKey, this.this_.subChannel);
		return Unit.INSTANCE;
	}
}
