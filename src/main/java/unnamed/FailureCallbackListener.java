/*
 * Receives failures from Google Play services tasks. Kind 0 only calls getTAG on the
 * LoadAdCallback's outer instance. Kind 1 offers null into the target channel.
 */
package unnamed;

public final class FailureCallbackListener implements com.google.android.gms.tasks.OnFailureListener {
    public final int kind;
    public final Object target;

    public FailureCallbackListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exc, "e");
                ((LoadAdCallback) this.target).this$0.getTAG();
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exc, "exception");
                ((kotlinx.coroutines.channels.Channel) this.target).offer(null);
                return;
            default:
                throw null;
        }
    }
}
