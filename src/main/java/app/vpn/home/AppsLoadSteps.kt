/*
 * Wraps the load steps of an AppsRepository as suspend functions. Each one builds a step object
 * around an AppsInitCoroutine that holds the repository, then runs it in its own coroutineScope,
 * so it returns once the step and its children finish. Results pass back through the shared Ref
 * holders the caller gives.
 */
package app.vpn.home

import com.miderex.vpnmaster.home.model.AppInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

/*
 * The steps of an AppsRepository load (see AppsRepositoryLoader), each run where the loader calls
 * it.
 */

@Suppress("UNCHECKED_CAST")
private suspend fun Any.runStep() = coroutineScope { (this@runStep as suspend CoroutineScope.() -> Unit).invoke(this) }

/** Reads the installed apps that can be launched into the repository. */
suspend fun ApiGetAllServers(repository: AppsRepository) =
    AppsLoadContinuation(AppsInitCoroutine(repository), null).runStep()

/**
 * Fills an empty app table: waits for [networkJob] (the installed-app read), then stores the apps;
 * [dbApps] gets them and [networkChanged] is set.
 */
@Suppress("UNCHECKED_CAST")
suspend fun EmptyAppsCoroutine(
    repository: AppsRepository,
    networkJob: Job,
    dbApps: Ref.ObjectRef<List<AppInfo>?>,
    networkChanged: Ref.BooleanRef
) = coroutineScope {
    // The sync step takes the job in a Ref holder, so a fresh holder wraps networkJob.
    val job = Ref.ObjectRef<Job>()
    job.element = networkJob
    // The cast only changes the generic type; at run time it is the same holder, so the apps the
    // sync writes show up in the caller's dbApps.
    appsSyncCoroutine(this, AppsRepositoryLoader(repository), job, dbApps as Ref.ObjectRef<List<AppInfo?>?>, networkChanged)
}

/** Shows the stored app list and its filtered form, before the installed apps are compared. */
suspend fun ReadyCheck(repository: AppsRepository, dbApps: Ref.ObjectRef<*>, filtered: Ref.ObjectRef<*>) =
    AppsFilterContinuation(AppsInitCoroutine(repository), dbApps, filtered, null).runStep()

/** Shows the app list and its filtered form as the load left them. */
suspend fun ResultCoroutine(repository: AppsRepository, dbApps: Ref.ObjectRef<*>, filtered: Ref.ObjectRef<*>) =
    AppsRecomputeContinuation(AppsInitCoroutine(repository), dbApps, filtered, null).runStep()
