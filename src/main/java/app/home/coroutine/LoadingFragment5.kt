/*
 * Full-screen loading dialog that the user cannot cancel; it stays up for a set time and then
 * dismisses itself. duration holds that time in milliseconds, and durationMillis is a property
 * over the same field, so either one can be set. The value is read when the delay coroutine runs
 * after the view is created.
 */
package app.home.coroutine

import com.miderex.vpnmaster.R
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads.CoroutineUtils
import app.ads2.BaseDialogFragment

class LoadingFragment5 : BaseDialogFragment() {
    private lateinit var root: View
    /**
     * JvmField exposes this as a plain field to Java callers.
     */
    @JvmField var duration: Long = 0
    var durationMillis: Long get() = duration; set(value) { duration = value }

    companion object {
        val TAG: String = LoadingFragment5::class.java.simpleName
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        androidx.appcompat.app.AppCompatDialog(getContext(), R.style.LoadingDialog)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view: View = inflater.inflate(R.layout.loading3, container, false)
        root = view
        return view
    }

    override fun onStart() {
        super.onStart()
        applyTransparentStatus(true)
        (getDialog()?.getWindow())?.setLayout(-1, -1)
        (getDialog()?.getWindow())?.setWindowAnimations(R.style.DialogAnimation)
        // Back presses and outside taps cannot close the dialog; only the timer does.
        getDialog()?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CoroutineUtils.launch(
            kotlinx.coroutines.GlobalScope,
            kotlinx.coroutines.Dispatchers.Main
        ) {
            // One wait for the whole duration, with nothing on screen updated during it.
            CoroutineUtils.delay(durationMillis)
            // The coroutine runs in GlobalScope, so it checks that a fragment manager is still
            // attached before dismissing.
            if (getFragmentManager() != null) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onSetupFinished() { }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
