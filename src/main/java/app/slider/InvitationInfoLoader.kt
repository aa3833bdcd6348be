/*
 * Fetches invitation data for the stored user id through the repository's invitation API and
 * returns it untyped.
 */
package app.slider

import kotlinx.coroutines.CoroutineScope

class InvitationInfoLoader(
    private val repository: InvitationViewModel,
    private val userId: String,
) {
    suspend fun load(scope: CoroutineScope): Any? {
        return repository.getInvitationApi().fetchInvitation(userId)
    }
}
