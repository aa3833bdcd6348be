/*
 * On each provider change, posts a new Object to the repository's updateSignal; postValue may be
 * called from any thread.
 */
package app.ads;

public final class ProviderObserver<T> implements androidx.lifecycle.Observer<Integer> {
    public final AdsRepositoryInit this_;

    public ProviderObserver(AdsRepositoryInit AdsRepositoryInit) {
        this.this_ = AdsRepositoryInit;
    }

    @Override
    public void onChanged(Integer num) {
        this.this_.repository.updateSignal.postValue(new Object());
    }
}
