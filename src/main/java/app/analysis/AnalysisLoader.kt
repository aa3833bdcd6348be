/*
 * invoke never returns on its own: it sleeps a minute, then runs upload, and repeats until its
 * coroutine is cancelled. upload first empties pendingJobs, awaiting each one, so the rows those
 * jobs insert are in the batch it reads.
 */
package app.analysis

import kotlinx.coroutines.delay

/**
 * The upload loop of the log rows: every minute it waits for the queued writes, then sends the
 * stored rows to their endpoints, encoded, and deletes each row its server accepted. A row whose
 * type has no endpoint is dropped; a row that fails stays for the next pass.
 */
class AnalysisLoader(private val repository: AnalysisRepository) {
    suspend operator fun invoke() {
        while (true) {
            // The delay comes first, so the first pass runs one minute after start.
            delay(UPLOAD_INTERVAL_MS)
            upload()
        }
    }

    /** One pass: waits for the queued writes, then sends the stored rows (at most a batch). */
    suspend fun upload() {
        awaitPendingWrites()
        val logDao = repository.database().logDao()
        // Reads at most 50 rows; the rest wait for later passes.
        for (log in logDao.getLogs(BATCH_SIZE)) {
            val url = log.url
            if (url != null) {
                // An exception counts as a failed send, so one bad row doesn't end the pass.
                val sent = try {
                    repository.apiUploadLog(url, log.time, repository.encodeLog(log.block))
                } catch (e: Exception) {
                    false
                }
                if (!sent) continue
            }
            // Each row is deleted in its own transaction.
            repository.database().runInTransaction { logDao.deleteAdapter.handle(log) }
        }
    }

    private suspend fun awaitPendingWrites() {
        while (true) {
            val job = repository.pendingJobs.poll() ?: return
            try {
                job.await()
            } catch (e: Exception) {
                // A failed write leaves no row to upload.
            }
        }
    }

    private companion object {
        const val UPLOAD_INTERVAL_MS = 60_000L
        const val BATCH_SIZE = 50
    }
}
