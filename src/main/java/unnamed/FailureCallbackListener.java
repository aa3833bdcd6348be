package unnamed;

public final class FailureCallbackListener implements z1.d.b.d.j.d {
    public final int kind;
    public final Object target;

    public FailureCallbackListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void d(Exception exc) {
        // Kind 0 only reads the owner's tag and drops the exception. Kind 1 calls c(null) on the
        // target, also discarding the exception.
        switch (this.kind) {
            case 0:
                d2.v.b.j.e(exc, "e");
                ((LoadAdCallback) this.target).this$0.getTAG();
                return;
            case 1:
                d2.v.b.j.e(exc, "exception");
                ((e2.a.e3.r) this.target).c(null);
                return;
            default:
                throw null;
        }
    }
}
