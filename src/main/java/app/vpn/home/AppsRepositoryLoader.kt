/*
 * Loads the stored app list, reconciles it with the installed apps, and writes the merged result
 * back to the database and the repository. A network job is launched first and runs alongside the
 * database read. An empty stored list triggers a blocking step that gets the network job and the
 * shared holders. A filtered list and the `initialized` flag are derived and handed to a ready
 * check on the main thread. After the network job ends, stored entries are synced with the
 * installed apps, and the final lists are sent to a result step on the main thread.
 */
package app.vpn.home

import com.miderex.vpnmaster.datasource.db.entity.AppInfoEntity
import com.miderex.vpnmaster.home.model.AppInfo
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AppsRepositoryLoader(@JvmField val repository: AppsRepository) : suspend (CoroutineScope) -> Unit {

    /** The loading run an [AppsRepository] starts when it is made. */
    constructor(repository: AppsRepository, completion: Continuation<*>?) : this(repository)

    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    fun getRepository(): AppsRepository = repository

    /** The step that shows the loaded app list on the screens. */
    @Suppress("UNCHECKED_CAST")
    fun createLoadContinuation(scope: CoroutineScope): suspend CoroutineScope.() -> Unit =
        AppsRefreshContinuation(AppsSyncCoroutine(this), null) as suspend CoroutineScope.() -> Unit

    suspend fun run(scope: CoroutineScope) {
        // The holders are shared objects, so coroutines launched with them see later changes made
        // here.
        val networkChanged = Ref.BooleanRef().apply { element = false }
        val networkJob = scope.launch { ApiGetAllServers(repository) }

        val dbApps = Ref.ObjectRef<List<AppInfo>?>()
        val loadedApps = repository.getDatabase().appInfoDao().getAll().map { AppInfo(it) }
        dbApps.element = loadedApps
        if (loadedApps.isEmpty()) {
            runBlocking {
                EmptyAppsCoroutine(repository, networkJob, dbApps, networkChanged)
            }
        }

        val filtered = Ref.ObjectRef<List<AppInfo>?>()
        // For apps A (notUsingProxy true) and B (false), this calls filterAndSort(apps, [A]).
        filtered.element = dbApps.element?.let { apps ->
            repository.filterAndSort(apps, apps.filter { it.notUsingProxy == true }.map { it.packageName })
        }
        // A null list gives false; an empty list gives true, because `none` holds on empty input.
        repository.initialized = dbApps.element?.none { it.notUsingProxy == true } ?: false

        scope.launch(Dispatchers.Main) { ReadyCheck(repository, dbApps, filtered) }
        // Waits for the network job, so reconciliation never overlaps it.
        networkJob.join()

        // When networkChanged is true, the lists stay as loaded and no rows are inserted or
        // deleted here.
        if (networkChanged.element != true) {
            // Bring the stored app list in line with the currently installed apps
            val dbNames = dbApps.element?.map { it.packageName }
            val installedNames = repository.installedApps?.map { it.packageName }

            val added = ArrayList<AppInfo>()
            val removed = ArrayList<AppInfo>()

            // Example: stored [a, b] and installed [b, c]. Here c is inserted and added, and a is
            // deleted and removed. The list becomes [b, c]. A null stored list makes every
            // installed app count as new.
            repository.installedApps?.filter { !(dbNames?.contains(it.packageName) ?: false) }?.forEach { app ->
                repository.getDatabase().appInfoDao().insert(AppInfoEntity(app))
                added.add(app)
            }

            dbApps.element?.filter { !(installedNames?.contains(it.packageName) ?: false) }?.forEach { app ->
                repository.getDatabase().appInfoDao().delete(AppInfoEntity(app))
                removed.add(app)
            }

            // Remaining entries keep their order, and added apps go at the end.
            dbApps.element = dbApps.element?.filter { !removed.contains(it) }?.toMutableList()?.apply { addAll(added) }
            filtered.element = filtered.element?.filter { !removed.contains(it) }?.toMutableList()?.apply { addAll(added) }
            // An entry with no installed match gets a null icon.
            dbApps.element?.forEach { dbApp -> dbApp.icon = repository.installedApps?.firstOrNull { it.packageName == dbApp.packageName }?.icon }
            filtered.element?.forEach { f -> f.icon = repository.installedApps?.firstOrNull { it.packageName == f.packageName }?.icon }
        }

        val filteredNames = filtered.element?.mapNotNull { it.packageName }
        repository.installedApps?.forEach { app ->
            app.usedTime = dbApps.element?.firstOrNull { it.packageName == app.packageName }?.let { it.usedTime ?: app.usedTime } ?: app.usedTime
            // An app counts as not using the proxy when it is missing from the filtered list. A
            // null filtered list sets false for every app.
            app.notUsingProxy = filteredNames != null && !filteredNames.contains(app.packageName)
        }

        repository.getDatabase().appInfoDao().insertAll(repository.installedApps?.map { AppInfoEntity(it) })

        scope.launch(Dispatchers.Main) { ResultCoroutine(repository, dbApps, filtered) }
    }
}
