/*
 * Suspendable action that encodes data with key through Der.encode, passing the context, the
 * package info loaded via PackageSignatureHelper, and the encrypt flag. invoke builds a fresh copy
 * bound to the given scope and completion through create, then calls invokeSuspend on it with
 * Unit. The encode therefore runs at once and its value is returned with no suspension.
 */
package app.datasource;

import android.content.Context;

import com.miderex.co.Der;

import kotlinx.coroutines.CoroutineScope;

import app.ads.CoroutineUtils;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.datasource.MemoryDataProvider$SyncAESEncrypt$encodeSync$2", f = "MemoryDataProvider.kt", l = {}, m = "invokeSuspend")
public final class EncodeSyncAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public CoroutineScope p$;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EncodeSyncAction) (Object) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        Context context = this.context;
        // encrypt is passed straight through, and what it changes is decided inside Der.encode.
        return Der.encode(context, PackageSignatureHelper.loadPackageInfo(PackageSignatureHelper.instance, context), this.data, this.key, this.encrypt);
    }

    public EncodeSyncAction(Context context, String data, String key, boolean encrypt, kotlin.coroutines.Continuation completion) {
        // The arity of 2 matches Function2, whose arguments are the scope and the continuation.
        super(2, completion);
        this.context=context;
        this.data=data;
        this.key=key;
        this.encrypt=encrypt;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object scope, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        // The copy carries the same four inputs, so every invocation encodes identical data.
        EncodeSyncAction action = new EncodeSyncAction(this.context, this.data, this.key, this.encrypt, completion);
        action.p$ = (CoroutineScope) scope;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) action;
    }

    public final Context context;
    public final String data;
    public final String key;
    public final boolean encrypt;

}
