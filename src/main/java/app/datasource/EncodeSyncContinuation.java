/*
 * Continuation object for PackageSignatureHelper.encodeSync. On resume it stores the result, marks
 * label, and re-enters encodeSync with null and false arguments plus itself. encodeSync must
 * therefore take its state from this object rather than from its parameters.
 */
package app.datasource;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.datasource.MemoryDataProvider$SyncAESEncrypt", f = "MemoryDataProvider.kt", l = {74}, m = "encodeSync")
public final class EncodeSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public boolean Z$0;

    public final PackageSignatureHelper owner;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets the sign bit and leaves label's lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.encodeSync(null, null, null, false, this);
    }

    public EncodeSyncContinuation(PackageSignatureHelper packageSignatureHelper, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner=packageSignatureHelper;
    }
}
