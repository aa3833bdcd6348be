/*
 * Coroutine body that runs an AppUsageTask for one package name inside a Room transaction on the
 * view model's AppsRepository database. setTransactionSuccessful is reached only if run returns
 * normally. If the task throws, endTransaction closes the transaction without that mark and rolls
 * it back. invoke does the work directly. create builds a copy for a new completion, and
 * invokeSuspend repeats the work when that copy is resumed.
 */
package app.vpn.home;

import androidx.room.RoomDatabase;

import com.miderex.vpnmaster.home.HomeViewModel;

import java.util.Objects;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import unnamed.AppUsageTask;

@DebugMetadata(c = "com.miderex.vpnmaster.home.HomeViewModel$updateUsingCount$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateUsingCountAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public CoroutineScope p$;
    public final HomeViewModel viewModel;
    public final String packageName;
    public UpdateUsingCountAction(HomeViewModel homeViewModel, String str, Continuation completion) {
        super(2, completion);
        this.viewModel = homeViewModel;
        this.packageName = str;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Unit unit = Unit.INSTANCE;
        Intrinsics.checkNotNullParameter(completion, "completion");
        HomeViewModel homeViewModel = this.viewModel;
        String str = this.packageName;
        completion.getContext();
        CoroutineUtils.throwOnFailure(unit);
        AppsRepository repository = homeViewModel.dataRepository;
        // Throws NullPointerException if the view model has no repository, before any database
        // work.
        Objects.requireNonNull(repository);
        // A null package name fails here, before the transaction is opened.
        Intrinsics.checkNotNullParameter(str, "packageName");
        RoomDatabase db = repository.getDatabase();
        AppUsageTask appUsageTask = new AppUsageTask(0, repository, str);
        // beginTransaction must be matched by endTransaction on the same thread, which the finally
        // block below guarantees.
        db.beginTransaction();
        try {
            appUsageTask.run();
            db.setTransactionSuccessful();
        } finally {
            // Because this sits in finally, the transaction is closed even when the task throws;
            // without it, the database would stay inside an open transaction on this thread.
            db.endTransaction();
        }
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        UpdateUsingCountAction action =
            new UpdateUsingCountAction(this.viewModel, this.packageName, completion);
        action.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) action;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        AppsRepository repository = this.viewModel.dataRepository;
        String str = this.packageName;
        Objects.requireNonNull(repository);
        Intrinsics.checkNotNullParameter(str, "packageName");
        RoomDatabase db = repository.getDatabase();
        AppUsageTask appUsageTask = new AppUsageTask(0, repository, str);
        db.beginTransaction();
        try {
            appUsageTask.run();
            // Only a normal return from run marks the work as committed.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return Unit.INSTANCE;
    }


}
