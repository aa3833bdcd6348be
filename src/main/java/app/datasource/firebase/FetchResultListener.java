/*
 * Handles the end of a remote config fetch. A successful fetch leads to activating the fetched
 * values, with that task handed to ActivateResultListener; a failed fetch leaves the active values
 * unchanged.
 */
package app.datasource.firebase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

public final class FetchResultListener<TResult> implements OnCompleteListener<Void> {
    /**
     * Gives access to the repository whose remote config was fetched.
     */
    public final FetchRemoteConfigCoroutine coroutine;

    @Override
    public final void onComplete(Task<Void> fetch) {
        FirebaseRemoteConfig remoteConfig;
        Intrinsics.checkNotNullParameter(fetch, "fetch");
        if (fetch.isSuccessful()) {
            FirebaseRepository repository = this.coroutine.repository;
            FirebaseRepository currentInstance = FirebaseRepository.instance;
            remoteConfig = repository.getRemoteConfig();
            if (remoteConfig != null) {
                // Activates the fetched configs. ActivateResultListener is attached to the
                // activation task.
                remoteConfig.activate().addOnCompleteListener(new ActivateResultListener<>(this));
            }
        } else {
            // Only reads the companion and the tag; the failed fetch is not retried.
            FirebaseRepository companion = FirebaseRepository.NULL_INSTANCE;
            String tag = FirebaseRepository.TAG;
        }
    }

    public FetchResultListener(FetchRemoteConfigCoroutine fetchRemoteConfigCoroutine) {
        this.coroutine = fetchRemoteConfigCoroutine;
    }
}
