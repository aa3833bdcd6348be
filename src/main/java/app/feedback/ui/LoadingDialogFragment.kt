/*
 * Shows a non-cancelable loading dialog with text and a progress bar, which later gives way to a
 * failure or success result. setLoadingText must be called before the view is created, as
 * onViewCreated copies the text into tv_content once. showFailed and showSuccess each start a
 * main-thread coroutine that suspends on resultChannel until onResume sends a value, then posts a
 * result task after a random delay while the progress bar fades out. Looked-up views sit in
 * viewCache until onDestroyView clears it.
 */
package app.feedback.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

import kotlin.random.Random

import app.ads2.BaseDialogFragment

import com.miderex.vpnmaster.R

class LoadingDialogFragment : BaseDialogFragment() {
    companion object {
        @JvmField val TAG = LoadingDialogFragment::class.java.simpleName
    }

    // Signalled in onResume; result animations wait for it before starting
    val resultChannel = Channel<Boolean>(1)
    /**
     * Read only in onViewCreated, so changing it afterwards does not update the visible text.
     */
    private var loadingText: String? = null
    /**
     * Starts false and is flipped each time a pending showSuccess resumes.
     */
    @JvmField var toggleState = false

    /**
     * Keyed by view id and cleared in onDestroyView, so views of a destroyed layout are not handed
     * out for a new one.
     */
    private val viewCache = HashMap<Int, View?>()

    /**
     * Views of this dialog looked up once and then cached by id; null while there is no view.
     */
    fun findCachedView(id: Int): View? {
        val root = view ?: return null
        // getOrPut treats a stored null like a missing key, so ids not found in the layout are
        // searched again on every call.
        return viewCache.getOrPut(id) { root.findViewById(id) }
    }

    fun findCachedViewById(id: Int): View? = findCachedView(id)

    fun setLoadingText(loadingText: String) {
        this.loadingText = loadingText
    }

    fun showFailed(failedText: String) {
        GlobalScope.launch(Dispatchers.Main) {
            // The channel holds one value, so one onResume signal releases only one waiting result
            // call; another call waits for the next resume.
            resultChannel.receive()
            // nextLong(800) gives 0 to 799, so the delay lies between 500 and 1299 ms.
            val delayMs = Random.nextLong(800) + 500
            view?.findViewById<ImageView>(R.id.faqResultIcon)?.postDelayed(AnimateRunnable(AnimateTask(this@LoadingDialogFragment, failedText)), delayMs)
            // The 300 ms fade starts 300 ms before the posted task runs, so both finish together;
            // with a delay of 900 the fade runs from 600 to 900 ms.
            view?.findViewById<ProgressBar>(R.id.handLv)?.animate()?.alpha(0.0f)?.setDuration(300)?.setStartDelay(delayMs - 300)?.start()
        }
    }

    fun showSuccess(successText: String, isGreat: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            resultChannel.receive()
            toggleState = !toggleState
            val delayMs = Random.nextLong(800) + 500
            view?.findViewById<ImageView>(R.id.openMailBtn)?.postDelayed(ImageStateRunnable(ImageStateTask(this@LoadingDialogFragment, successText)), delayMs)
            view?.findViewById<ProgressBar>(R.id.handLv)?.animate()?.alpha(0.0f)?.setDuration(300)?.setStartDelay(delayMs - 300)?.start()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fm_loading, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onResume() {
        super.onResume()
        // offer does not suspend; if an earlier signal has not been consumed yet, this one is
        // dropped.
        resultChannel.offer(true)
    }

    override fun onStart() {
        super.onStart()
        // Window size comes from dimen resources; it is set in onStart, when the dialog window
        // exists, and the dialog ignores back presses and outside taps.
        dialog?.window?.setLayout(context!!.resources.getDimension(R.dimen.loading_dialog_width).toInt(),
            context!!.resources.getDimension(R.dimen.loading_dialog_height).toInt())
        dialog?.window?.setDimAmount(0.8f)
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.tv_content).text = loadingText
    }
}
