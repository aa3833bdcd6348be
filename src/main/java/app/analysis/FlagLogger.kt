/*
 * Invoking it sets the repository's shared flag; the last invocation to run wins.
 */
package app.analysis

/** Switches the threshold-gated logs on or off (see AnalysisRepository.enabled). */
class FlagLogger(private val enabled: Boolean) {
    suspend operator fun invoke() {
        AnalysisRepository.getInstance().enabled = enabled
    }
}
