/*
 * Suspend lambda that reads the package names of the apps marked as selected in the local database
 * and returns them as a list. invoke and create both build a new collector bound to the same
 * Context and store the scope, and invoke then runs that collector's body at once with Unit. The
 * body creates the shared AppDatabase on first use under a class lock, queries the selected apps
 * and maps each entity to its package name.
 */
package app.vpn.home;

import app.ads.CoroutineUtils;
import android.content.Context;

import com.miderex.vpnmaster.datasource.db.AppDatabase;
import com.miderex.vpnmaster.datasource.db.entity.AppInfoEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.vpnmaster.home.VpnRepository$connectVpn$list$1", f = "VpnRepository.kt", l = {}, m = "invokeSuspend")
public final class PackageNameCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final Context context;

    @Override
    public final Object invoke(Object value, Object continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        PackageNameCollector collector = new PackageNameCollector(this.context, completion);
        // invoke does not reuse this instance: a fresh collector takes the scope and runs its body
        // immediately with Unit as the prior result.
        collector.scope = (CoroutineScope) value;
        return collector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Iterable iterable;
        CoroutineUtils.throwOnFailure(result);
        int collectionSizeOrDefault;
        try {
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "context");
            // Double-checked creation: the outer test skips the lock once the database exists, and
            // the inner test inside the AppDatabase.class lock stops two threads from each
            // building one.
            if (AppDatabase.instance == null) {
                synchronized (AppDatabase.class) {
                    if (AppDatabase.instance == null) {
                        AppDatabase.Companion companion = AppDatabase.companion;
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                        // Built from the application context, so the shared instance is not tied
                        // to whichever Context was passed in.
                        AppDatabase instance = companion.buildDatabase(applicationContext);
                        AppDatabase.instance = instance;
                        AppDatabase appDatabase = AppDatabase.instance;
                        Intrinsics.checkNotNull(appDatabase);
                        Context pathContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(pathContext, "context.applicationContext");
                        // If a database file with this name is already on disk, loadingState is
                        // posted true; with no file, nothing is posted here.
                        if (pathContext.getDatabasePath("vpn-master").exists()) {
                            appDatabase.loadingState.postValue(Boolean.TRUE);
                        }
                    }
                }
            }
            AppDatabase database = AppDatabase.instance;
            Intrinsics.checkNotNull(database);
            List<AppInfoEntity> entities = database.appInfoDao().getSelectedApps();
            // The result presizes the ArrayList, with 10 passed as the default.
            collectionSizeOrDefault = CoroutineUtils.collectionSizeOrDefault(entities, 10);
            iterable = new ArrayList(collectionSizeOrDefault);
            // One name per entity, in the order getSelectedApps returns them. No app kept off the
            // proxy gives an empty list.
            for (AppInfoEntity packageName : entities) {
                ((List) iterable).add(packageName.getPackageName());
            }
        } catch (Exception exception) {
            // Any exception, whether from building the database, the query or reading an entity,
            // yields an empty list instead of propagating, so callers cannot tell a failure from
            // having no selected apps.
            iterable = EmptyList.INSTANCE;
        }
        return iterable;
    }

    public PackageNameCollector(Context context, Continuation completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        PackageNameCollector collector = new PackageNameCollector(this.context, completion);
        collector.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) collector;
    }
}
