/*
 * Emits up to two lists from the view model's repository into the LiveData scope: first the local
 * list, if there is one, then the result of getAllServers. The second emit is skipped when that
 * result is null or equal to the first, so observers never see the same list twice.
 */
package app.location

import androidx.lifecycle.LiveDataScope
import com.miderex.vpnmaster.location.model.AllServers2
import kotlin.coroutines.Continuation

/**
 * Fills the server list of the location screen: the list at hand at once, then the fresh one when
 * it differs.
 */
class LocalServersTask(
    private val viewModel: LocationViewModel,
    completion: Continuation<*>?
) : suspend (LiveDataScope<AllServers2>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<AllServers2>) {
        val repository = viewModel.locationRepository
        val local = repository.getLocalAllServers()
        if (local != null) scope.emit(local)
        val fresh = repository.getAllServers()
        if (fresh != null && fresh != local) scope.emit(fresh)
    }
}
