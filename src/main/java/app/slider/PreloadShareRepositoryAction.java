/*
 * Coroutine body that attaches UriObserver permanently to the repository's uriLiveData. That
 * LiveData is a MediatorLiveData, which only listens to its sources while it has an active
 * observer. This permanent observer therefore keeps the VPN-state source feeding it even when no
 * screen is watching. create makes a fresh copy bound to the scope; invoke runs it at once.
 */
package app.slider;

import app.ads.CoroutineUtils;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.slider.ShareRepository$preload$1", f = "ShareRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: ShareRepository.kt */
public final class PreloadShareRepositoryAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final InvitationViewModel $shareRepository;
    public kotlinx.coroutines.CoroutineScope coroutineScope;

    public PreloadShareRepositoryAction(InvitationViewModel invitationViewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$shareRepository = invitationViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        PreloadShareRepositoryAction preloadShareRepositoryAction = new PreloadShareRepositoryAction(this.$shareRepository, completion);
        preloadShareRepositoryAction.coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) preloadShareRepositoryAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PreloadShareRepositoryAction) (Object) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in on resume before touching the LiveData.
        CoroutineUtils.throwOnFailure(obj);
        // observeForever requires the main thread and is never removed here, so the mediator stays
        // active for as long as the repository lives.
        this.$shareRepository.uriLiveData.observeForever(UriObserver.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
