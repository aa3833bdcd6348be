package app.datasource.firebase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs when the remote config fetch task finishes. On success it chains activation, and on failure
 * it only reads the repository tag.
 */
public final class FetchResultListener<TResult> implements OnCompleteListener<Void> {
    public final FetchRemoteConfigCoroutine coroutine;

    @Override
    public final void onComplete(Task<Void> fetch) {
        FirebaseRemoteConfig remoteConfig;
        Intrinsics.checkNotNullParameter(fetch, "fetch");
        if (fetch.k()) {
            FirebaseRepository repository = this.coroutine.repository;
            FirebaseRepository currentInstance = FirebaseRepository.instance;
            remoteConfig = repository.getRemoteConfig();
            // getRemoteConfig returns null after initialisation failed. In that case the fetched
            // values are never activated and no further callback runs.
            if (remoteConfig != null) {
                // Activates the fetched configs once both caches have been read.
                Task<ConfigContainer> fetchedTask = remoteConfig.d.b();
                Task<ConfigContainer> activatedTask = remoteConfig.e.b();
                // The continuation receives both cache tasks. ActivateResultListener is attached
                // only to the final task, after the combined wait and continuation.
                z1.d.b.d.c.a.Z(fetchedTask, activatedTask).g(remoteConfig.c, new z1.d.c.w.c(remoteConfig, fetchedTask, activatedTask)).b(new ActivateResultListener<>(this));
            }
        } else {
            FirebaseRepository companion = FirebaseRepository.NULL_INSTANCE;
            String tag = FirebaseRepository.TAG;
        }
    }

    public FetchResultListener(FetchRemoteConfigCoroutine fetchRemoteConfigCoroutine) {
        this.coroutine = fetchRemoteConfigCoroutine;
    }
}
