package unnamed;

import app.ads2.BaseActivity;

/**
 * A screen's Play services request (the dynamic link lookup); its failure listener
 * (FailureCallbackListener kind 0) reports under the screen's tag.
 */
public final class LoadAdCallback {
    public final BaseActivity this$0;

    public LoadAdCallback(BaseActivity activity) {
        this.this$0 = activity;
    }
}
