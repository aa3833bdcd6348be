/*
 * Full-screen loading dialog that the user cannot cancel; it counts durationMillis down in four
 * equal steps, updating a seconds label each step, and then dismisses itself. The countdown
 * coroutine reads durationMillis when it runs after the view is created, so the caller sets it
 * before showing the dialog.
 */
package app.home.coroutine

import com.miderex.vpnmaster.R
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads.CoroutineUtils
import app.ads2.BaseDialogFragment

class LoadingFragment3 : BaseDialogFragment() {
    private lateinit var root: View
    /**
     * Total countdown length in milliseconds; it is read only inside the countdown coroutine.
     */
    var durationMillis: Long = 0

    companion object {
        val TAG: String = LoadingFragment3::class.java.simpleName
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        androidx.appcompat.app.AppCompatDialog(getContext(), R.style.LoadingDialog)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view: View = inflater.inflate(R.layout.load_ing3_ads, container, false)
        root = view
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        applyTransparentStatus(true)
        (getDialog()?.getWindow())?.setLayout(-1, -1)
        (getDialog()?.getWindow())?.setWindowAnimations(R.style.DialogAnimation)
        // The window fills the screen both ways (-1 is MATCH_PARENT), and because the dialog
        // cannot be cancelled, only the countdown closes it.
        getDialog()?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CoroutineUtils.launch(
            kotlinx.coroutines.GlobalScope,
            kotlinx.coroutines.Dispatchers.Main
        ) {
            // Count down in four steps, showing the remaining seconds each time
            val step: Long = durationMillis / 4
            // Example: durationMillis 10000 gives step 2500 and labels of 10, 8, 5 and 3 seconds
            // (ceil of 10.0, 7.5, 5.0, 2.5); integer division drops any remainder below 4 ms.
            for (i in 0 until 4) {
                // The view is looked up on each step and may be null once the view is destroyed,
                // so the label update is then skipped.
                val time: TextView? = getView()?.findViewById(R.id.time)
                time?.setText(getString(R.string.pop_connected_time, java.lang.Math.ceil(((durationMillis - i * step) / 1000.0)).toInt()))
                CoroutineUtils.delay(step)
            }
            // GlobalScope outlives the fragment, so it dismisses only while a fragment manager is
            // attached; allowing state loss avoids failure after state has been saved.
            if (getFragmentManager() != null) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onSetupFinished() { }
}
