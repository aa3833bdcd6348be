/*
 * A single static helper, callable from Java, that records one event named "pay_event" through the
 * repository.
 */
package app.analysis

/** Payment events the usage analytics record. */
object UsageRatingUpload {
    /** A purchase flow was started or finished. */
    @JvmStatic
    fun postPayEvent() {
        AnalysisRepository.getInstance().logEvent("pay_event")
    }
}
