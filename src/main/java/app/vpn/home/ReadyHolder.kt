/*
 * Holds a flag, false until a service bind finishes, for collectors to wait on.
 */
package app.vpn.home

import kotlinx.coroutines.flow.MutableStateFlow

/** Tells whether a service bind has come to an end. */
class ReadyHolder {
    val stateFlow = MutableStateFlow(false)
}
