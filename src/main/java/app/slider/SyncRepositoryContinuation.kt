/*
 * Starts the invitation repository's auto refresh on the IO dispatcher inside the view model's
 * scope, so clearing the view model cancels that coroutine.
 */
package app.slider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InvitationViewModel(private val repository: InvitationRepository) : ViewModel() {

private suspend fun syncRepository() = withContext(Dispatchers.IO) {
        repository.startAutoRefresh()
    }

    fun refreshRepository() {
        viewModelScope.launch {
            syncRepository()
        }
    }

    /**
     * Does exactly what refreshRepository does.
     */
    fun syncRepositoryStart() {
        viewModelScope.launch {
            syncRepository()
        }
    }

}
