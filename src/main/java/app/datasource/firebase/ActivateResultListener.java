/*
 * Receives the outcome of activating fetched remote config values, the last step of the fetch
 * chain that FetchRemoteConfigCoroutine starts. Neither outcome changes any state.
 */
package app.datasource.firebase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class ActivateResultListener<TResult> implements OnCompleteListener<Boolean> {
    /**
     * The FetchResultListener that attached this listener to the activation task.
     */
    public final FetchResultListener fetchListener;

    @Override
    public final void onComplete(Task<Boolean> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // Both outcomes only read the companion and the tag; nothing is logged.
        if (result.isSuccessful()) {
            FirebaseRepository companion = FirebaseRepository.NULL_INSTANCE;
            String tag = FirebaseRepository.TAG;
        } else {
            FirebaseRepository companion2 = FirebaseRepository.NULL_INSTANCE;
            String tag2 = FirebaseRepository.TAG;
        }
    }

    public ActivateResultListener(FetchResultListener fetchResultListener) {
        this.fetchListener = fetchResultListener;
    }
}
