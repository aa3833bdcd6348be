package app.datasource;

@d2.s.r.a.e(c = "com.miderex.vpnmaster.datasource.MemoryDataProvider$SyncAESEncrypt", f = "MemoryDataProvider.kt", l = {74}, m = "encodeSync")
public final class EncodeSyncContinuation extends d2.s.r.a.c {
    public Object result;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public boolean Z$0;

    public final PackageSignatureHelper owner;
    public int label;

    @Override
    public final Object k(Object result) {
        this.result = result;
        // Sets the top bit of label, Integer.MIN_VALUE, and keeps the lower bits.
        this.label |= Integer.MIN_VALUE;
        // Every argument but this object is null or false, so this object carries all the call's
        // state.
        return this.owner.encodeSync(null, null, null, false, this);
    }

    public EncodeSyncContinuation(PackageSignatureHelper packageSignatureHelper, d2.s.g completion) {
        super(completion);
        this.owner=packageSignatureHelper;
    }
}
