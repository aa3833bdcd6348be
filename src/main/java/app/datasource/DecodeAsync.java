package app.datasource;

import android.content.Context;

import com.miderex.co.Der;

import e2.a.k0;

import app.ads.CoroutineUtils;

/**
 * Passes context, the package info loaded for it through PackageSignatureHelper, data and key to
 * Der.decode.
 */
@d2.s.r.a.e(c = "com.miderex.vpnmaster.datasource.MemoryDataProvider$SyncAESEncrypt$decodeAsync$1", f = "MemoryDataProvider.kt", l = {}, m = "invokeSuspend")
public final class DecodeAsync extends d2.s.r.a.h implements d2.v.a.p {
    public k0 p$;

    @Override
    public final Object g(Object scope, Object continuation) {
        d2.s.g completion = (d2.s.g) continuation;
        d2.v.b.j.e(completion, "completion");
        Context context = this.context;
        String data = this.data;
        String key = this.key;
        completion.getContext();
        k0 coroutineScope = (k0) scope;
        CoroutineUtils.throwOnFailure(d2.o.a);
        return Der.decode(context, PackageSignatureHelper.loadPackageInfo(PackageSignatureHelper.instance, context), data, key);
    }

    @Override
    public final Object k(Object result) {
        CoroutineUtils.throwOnFailure(result);
        Context context = this.context;
        return Der.decode(context, PackageSignatureHelper.loadPackageInfo(PackageSignatureHelper.instance, context), this.data, this.key);
    }

    public DecodeAsync(Context context, String data, String key, d2.s.g completion) {
        super(2, completion);
        this.context=context;
        this.data=data;
        this.key=key;
    }

    // Each call makes a new instance with the same context, data and key, the new completion, and
    // the scope stored in p$.
    @Override
    public final d2.s.g<d2.o> c(Object scope, d2.s.g<?> completion) {
        d2.v.b.j.e(completion, "completion");
        DecodeAsync task = new DecodeAsync(this.context, this.data, this.key, completion);
        task.p$ = (k0) scope;
        return (d2.s.g<d2.o>) (d2.s.g) task;
    }

    public final Context context;
    public final String data;
    public final String key;
}
