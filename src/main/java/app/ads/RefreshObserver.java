/*
 * Whenever the observed LiveData emits, asks the owning repository to schedule an ad load with
 * default arguments; the emitted value itself is ignored.
 */
package app.ads;

public final class RefreshObserver<T> implements androidx.lifecycle.Observer<Object> {
    public final AdsRepositoryInit this_;

    public RefreshObserver(AdsRepositoryInit AdsRepositoryInit) {
        this.this_ = AdsRepositoryInit;
    }

    @Override
    public final void onChanged(Object obj) {
        String str = AdsRepository.TAG;
        AdsRepository.scheduleLoadWithDefaults$default(this.this_.repository, 0, 0L, 3);
    }
}
