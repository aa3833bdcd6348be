/*
 * Runs a splash screen that waits until the fragment has been resumed long enough. It then either
 * asks the view model to show startup ads or posts a runnable on the main looper. The waiting
 * coroutine starts in onViewCreated and reads the resumed flag that onResume and onStop toggle.
 * onDestroyView cancels it. openHome sets WelcomeActivity.isStartupHandled, starts HomeActivity
 * and finishes the host activity.
 */
package app.welcome.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import com.miderex.vpnmaster.R
import com.miderex.vpnmaster.welcome.WelcomeViewModel
import com.miderex.vpnmaster.home.ui.activity.HomeActivity
import com.miderex.vpnmaster.welcome.ui.activity.WelcomeActivity
import app.ads2.BaseFragment
import app.datasource.PrefsHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import unnamed.DelayedRunnable
import unnamed.ViewModelStoreSupplier

class StartUpFragment : BaseFragment() {

    /**
     * The tick loop only counts while this is true, so time spent stopped does not advance the
     * splash.
     */
    private var resumed = false
    /**
     * Kept so onDestroyView can cancel the GlobalScope coroutine, which is not tied to the
     * fragment's lifecycle.
     */
    private var startUpJob: Job? = null
    private var callbacks: StartUpListener? = null
    private val viewModel: WelcomeViewModel by createViewModelLazy(
        WelcomeViewModel::class,
        ViewModelStoreSupplier(27, this),
        { viewModelFactory }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_startup, container, false)

    override fun clearViewCache() = Unit

    override fun onDestroyView() {
        super.onDestroyView()
        startUpJob?.cancel()
        startUpJob = null
        callbacks = null
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onStop() {
        super.onStop()
        resumed = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Counts 500 ms ticks, not seconds. The loop ends after five resumed ticks, at least 2.5
        // s.
        val elapsedSeconds = IntRef()
        elapsedSeconds.element = 0
        // The same reference goes to AdShowAction and later receives the result of showStartupAds.
        val ad = ObjectRef<Any?>()
        ad.element = (null)
        startUpJob = GlobalScope.launch(Dispatchers.Main) {
            // Wait until the fragment has been resumed for more than four 500 ms ticks
            while (elapsedSeconds.element <= 4) {
                delay(500)
                if (resumed) {
                    elapsedSeconds.element++
                }
            }

            // Show startup ads only before any "vu" count and at least a day after install
            if ((PrefsHolder.prefs?.getInt("vu", 0) ?: 0) <= 0 &&
                (System.currentTimeMillis() >= (PrefsHolder.prefs?.getLong("install", 0L) ?: 0L) + 1000 * 60 * 60 * 24)) {
                // With no stored prefs, both reads fall back to 0. Then vu passes and any current
                // time is at least 0 + 86,400,000 ms, so ads are shown.
                ad.element = viewModel.showStartupAds(
                    DismissListener(AdShowAction(this@StartUpFragment, ad))
                )

                // Returning skips the post below, so only one of the two paths runs.
                return@launch
            }
            Handler(Looper.getMainLooper()).post(
                DelayedRunnable(3, this@StartUpFragment)
            )
        }
    }

    /** The screen that hosts the splash (WelcomeActivity). */
    fun setAnimatorListener(listener: StartUpListener) {
        callbacks = listener
    }

    /** The splash is done: HomeActivity takes over and the welcome screen closes. */
    fun openHome() {
        // Does nothing if the fragment is detached or the activity is already finishing.
        val activity = activity ?: return
        if (activity.isFinishing) return
        WelcomeActivity.isStartupHandled = true
        activity.startActivity(Intent(activity, HomeActivity::class.java))
        activity.finish()
    }

    interface StartUpListener {

    }

    companion object {

        const val DEFAULT_VALUE: Int = 0

    }
}
