/*
 * Maps a requested view-model class to a constructor call, passing the Application and the
 * repository instances that model needs. The ViewModelProvider calls create when a screen first
 * asks for a model of that class. The checks run top to bottom and the first one that matches
 * wins, so their order matters. Most dependencies come from getInstance calls, and the
 * InvitationViewModel instance is handed into several other models. A class that matches no branch
 * throws IllegalArgumentException naming it.
 */
package app.datasource

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ads.AdsRepository
import app.datasource.net.NetworkRepository
import app.location.LocationRepository
import app.location.LocationViewModel
import app.pay.DeviceViewModel
import app.pay.PayRepository
import app.remote.api.FeedbackApi
import app.rewarded.RedeemRewardedViewModel
import app.slider.AppListViewModel
import app.slider.FeedbackRepository
import app.slider.FeedbackViewModel
import app.slider.InvitationViewModel
import app.slider.RedeemRewardedRepository
import app.slider.RewardedViewModel
import app.slider.SimpleAppViewModel
import app.vpn.home.AdsViewModel
import app.vpn.home.AppsRepository
import app.vpn.home.ConnectionRepository
import app.vpn.home.UpgradeRepository
import app.vpn.home.VpnManager
import com.miderex.vpnmaster.home.HomeViewModel
import com.miderex.vpnmaster.welcome.WelcomeViewModel

/**
 * Builds the app's view models, each from the shared repository instances it needs. One factory
 * serves every screen (Singletons.viewModelFactory).
 */
class ViewModelFactory(private val application: Application) : ViewModelProvider.Factory {

    /**
     * The final cast to T holds because each branch builds the class its test names, and
     * isAssignableFrom has just shown that class to be modelClass or a subtype of it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = with(modelClass) {
        when {
            // isAssignableFrom runs on modelClass (the with receiver) and is true when modelClass
            // is HomeViewModel or any supertype of it. A request for plain ViewModel therefore
            // lands in this first branch, and moving branches changes which model a supertype
            // request gets.
            isAssignableFrom(HomeViewModel::class.java) -> HomeViewModel(
                application,
                AppsRepository.getInstance(),
                ConnectionRepository.getInstance(),
                UpgradeRepository.getInstance(),
                AdsRepository.getInstance(),
                VpnManager.getInstance(),
                NetworkRepository.getInstance(),
                RedeemRewardedRepository.getInstance(),
                InvitationViewModel.getInstance(),
                PayRepository.getInstance()
            )
            isAssignableFrom(AdsViewModel::class.java) -> AdsViewModel(application, AdsRepository.getInstance())
            isAssignableFrom(WelcomeViewModel::class.java) -> WelcomeViewModel(application)
            isAssignableFrom(LocationViewModel::class.java) ->
                LocationViewModel(application, LocationRepository.getInstance())
            isAssignableFrom(DeviceViewModel::class.java) -> DeviceViewModel(PayRepository.getInstance())
            isAssignableFrom(RedeemRewardedViewModel::class.java) ->
                RedeemRewardedViewModel(application, RedeemRewardedRepository.getInstance())
            isAssignableFrom(RewardedViewModel::class.java) ->
                RewardedViewModel(application, RedeemRewardedRepository.getInstance(), InvitationViewModel.getInstance())
            isAssignableFrom(AppListViewModel::class.java) ->
                AppListViewModel(application, InvitationViewModel.getInstance())
            // Unlike the other dependencies, a new FeedbackRepository is built on each call,
            // around the FeedbackApi service that Singletons holds.
            isAssignableFrom(FeedbackViewModel::class.java) -> FeedbackViewModel(
                application,
                FeedbackRepository(Singletons.get(FeedbackApi::class.java)),
                AndroidResourceRepository.getInstance()
            )
            isAssignableFrom(SimpleAppViewModel::class.java) -> SimpleAppViewModel(application)
            else -> throw IllegalArgumentException("Unknown ViewModel class: $name")
        }
    } as T
}
