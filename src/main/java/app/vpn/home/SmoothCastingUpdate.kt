package app.vpn.home

class SmoothCastingUpdate(private val repository: VpnManager, private val smoothCasting: Boolean, private val keepAlive: Boolean) {

    suspend fun execute() {
        // The client is launched first; a null client or a thrown exception is ignored.
        repository.launchClient().await()
        try {
            repository.activeClient?.setFlags(
                smoothCasting,
                keepAlive
            )
        } catch (_: Exception) {
        }
    }
}
