/*
 * Suspendable task that decodes data with key by passing the context, the package info loaded
 * through PackageSignatureHelper, data and key to Der.decode. The three inputs are fixed at
 * construction. create copies them into a fresh task bound to a scope and completion, and
 * invokeSuspend performs the decode and returns its value directly, with no suspension point in
 * between.
 */
package app.datasource;

import android.content.Context;

import com.miderex.co.Der;

import kotlinx.coroutines.CoroutineScope;

import app.ads.CoroutineUtils;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.datasource.MemoryDataProvider$SyncAESEncrypt$decodeAsync$1", f = "MemoryDataProvider.kt", l = {}, m = "invokeSuspend")
public final class DecodeAsync extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Holds the scope handed to create; the decode never reads it.
    public CoroutineScope p$;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        Context context = this.context;
        String data = this.data;
        String key = this.key;
        completion.getContext();
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        CoroutineUtils.throwOnFailure(kotlin.Unit.INSTANCE);
        return Der.decode(context, PackageSignatureHelper.loadPackageInfo(PackageSignatureHelper.instance, context), data, key);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        Context context = this.context;
        return Der.decode(context, PackageSignatureHelper.loadPackageInfo(PackageSignatureHelper.instance, context), this.data, this.key);
    }

    public DecodeAsync(Context context, String data, String key, kotlin.coroutines.Continuation completion) {
        // The arity of 2 matches Function2, whose arguments are the scope and the continuation.
        super(2, completion);
        this.context=context;
        this.data=data;
        this.key=key;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object scope, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        // A new task per create leaves this instance untouched and reusable; the context and
        // strings are shared by reference, not rebuilt.
        DecodeAsync task = new DecodeAsync(this.context, this.data, this.key, completion);
        task.p$ = (CoroutineScope) scope;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) task;
    }

    public final Context context;
    public final String data;
    public final String key;
}
