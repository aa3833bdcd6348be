/*
 * Reports a "game_lobby_success" analytics event to Firebase, with a "page" parameter naming where
 * it happened. It reads FirebaseAnalytics from the FirebaseRepository singleton when run and sends
 * nothing when that instance is null. The page value is never sent as null, because a missing page
 * is replaced by a fixed label first.
 */
package app.analysis;

import android.os.Bundle;

import app.ads.CoroutineUtils;
import app.ads.AdsRepository;
import app.ads.AdsRepositoryCompanion;
import app.datasource.firebase.FirebaseRepository;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$firebaseLogGameLobbySuccess$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class GameLobbySuccessTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    // Page label captured when the task is created; it may be null.
    public final String page;

    public GameLobbySuccessTask(String str, Continuation continuation) {
        super(2, continuation);
        this.page = str;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        // Each start copies the page into a new instance bound to the caller's continuation.
        GameLobbySuccessTask gameLobbySuccessTask = new GameLobbySuccessTask(this.page, continuation);
        gameLobbySuccessTask.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) gameLobbySuccessTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GameLobbySuccessTask) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        AdsRepositoryCompanion adsCompanion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
        FirebaseRepository companion = FirebaseRepository.Companion;
        FirebaseAnalytics firebaseAnalytics = FirebaseRepository.getInstance().getAnalytics();
        // Without an analytics instance the whole event, including the page fallback, is skipped.
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            // Example: a null page is sent as page="unknown", while a page of "home" is sent
            // unchanged.
            String str = page;
            if (str == null) {
                str = "unknown";
            }
            bundle.putString("page", str);
            // The event name is fixed here; only the page parameter varies between calls.
            firebaseAnalytics.logEvent("game_lobby_success", bundle);
        }
        return Unit.INSTANCE;
    }
}
