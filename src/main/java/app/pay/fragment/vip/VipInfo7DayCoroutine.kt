/*
 * Wraps one call that has the shared InvitationViewModel run loadInvitationSafely, in the shape of
 * a suspend block taking a CoroutineScope, whose scope it does not use.
 */
package app.pay.fragment.vip

import app.slider.InvitationViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class VipInfo7DayCoroutine(completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        InvitationViewModel.getInstance()
            .loadInvitationSafely()
    }
}
