package app.ads;

public final class RefreshObserver<T> implements y1.q.b0<Object> {
    public final AdsRepositoryInit this_;

    public RefreshObserver(AdsRepositoryInit AdsRepositoryInit) {
        this.this_ = AdsRepositoryInit;
    }

    @Override
    public final void a(Object obj) {
        String str = AdsRepository.TAG;
        // Any refresh signal schedules a load with the default arguments. The emitted value itself
        // is ignored.
        AdsRepository.scheduleLoadWithDefaults$default(this.this_.repository, 0, 0L, 3);
    }
}
