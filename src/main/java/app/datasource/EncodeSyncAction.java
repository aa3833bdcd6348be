package app.datasource;

import android.content.Context;

import com.miderex.co.Der;

import e2.a.k0;

import app.ads.CoroutineUtils;

@d2.s.r.a.e(c = "com.miderex.vpnmaster.datasource.MemoryDataProvider$SyncAESEncrypt$encodeSync$2", f = "MemoryDataProvider.kt", l = {}, m = "invokeSuspend")
public final class EncodeSyncAction extends d2.s.r.a.h implements d2.v.a.p {
    public k0 p$;

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((EncodeSyncAction) (Object) c(scope, (d2.s.g) continuation)).k(d2.o.a);
    }

    @Override
    public final Object k(Object result) {
        CoroutineUtils.throwOnFailure(result);
        Context context = this.context;
        // Package info is loaded from context on every run, with no caching here. The encrypt flag
        // goes to Der.encode unchanged.
        return Der.encode(context, PackageSignatureHelper.loadPackageInfo(PackageSignatureHelper.instance, context), this.data, this.key, this.encrypt);
    }

    public EncodeSyncAction(Context context, String data, String key, boolean encrypt, d2.s.g completion) {
        super(2, completion);
        this.context=context;
        this.data=data;
        this.key=key;
        this.encrypt=encrypt;
    }

    @Override
    public final d2.s.g<d2.o> c(Object scope, d2.s.g<?> completion) {
        d2.v.b.j.e(completion, "completion");
        // The copy keeps context, data, key and encrypt and takes the new completion. A scope that
        // is not a k0 makes the cast throw.
        EncodeSyncAction action = new EncodeSyncAction(this.context, this.data, this.key, this.encrypt, completion);
        action.p$ = (k0) scope;
        return (d2.s.g<d2.o>) (d2.s.g) action;
    }

    public final Context context;
    public final String data;
    public final String key;
    public final boolean encrypt;

}
