package app.ads;

public final class ProviderObserver<T> implements y1.q.b0<Integer> {
    public final AdsRepositoryInit this_;

    public ProviderObserver(AdsRepositoryInit AdsRepositoryInit) {
        this.this_ = AdsRepositoryInit;
    }

    @Override
    public void a(Integer num) {
        // Each provider change sets a brand-new object, so every change counts as a distinct
        // refresh signal.
        this.this_.repository.refreshTrigger.k(new Object());
    }
}
