package app.vpn.home

import com.miderex.vpnmaster.datasource.db.entity.AppInfoEntity
import com.miderex.vpnmaster.home.model.AppInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal suspend fun appsSyncCoroutine(
    scope: CoroutineScope,
    loader: AppsRepositoryLoader,
    refusalJob: Ref.ObjectRef<Job>,
    appsList: Ref.ObjectRef<List<AppInfo?>?>,
    success: Ref.BooleanRef
){
    scope.launch(
        context = Dispatchers.Main,
        block = loader.createLoadContinuation(scope)
    )

    // The repository is read only after this job completes.
    refusalJob.element.join()

    val repo = loader.getRepository()

    // Callers read the results through the Ref holders; success is set before the database write,
    // so a failed insert does not clear it.
    appsList.element = repo.installedApps
    success.element = true

    repo.getDatabase()
        .appInfoDao()
        .insertAll(repo.installedApps?.let { like ->
            ArrayList<AppInfoEntity>(like.size).apply {
                // store the installed apps as database entities
                like.forEach { dump ->
                    add(
                        AppInfoEntity(dump)
                    )
                }
            }
        })
}

/** The sync step of an apps load, as its refresh step sees it: [source] is the load. */
class AppsSyncCoroutine(@JvmField val source: AppsRepositoryLoader)
