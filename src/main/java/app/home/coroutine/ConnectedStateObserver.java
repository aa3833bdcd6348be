/*
 * Observer that acts only when the observed value is Boolean TRUE: it sets the view model's
 * loading flag to false, launches SubscribeToModelCoroutine on the IO dispatcher in the view
 * model's scope, and sets the ads scene to 4.
 */
package app.home.coroutine;

import app.ads.AdsRepository;
import app.ads.CoroutineUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

public final class ConnectedStateObserver<T> implements Observer {
    public final HomeFragment fragment;

    public ConnectedStateObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // areEqual tolerates null, so a null or FALSE value does nothing.
        if (Intrinsics.areEqual((Boolean) obj, Boolean.TRUE)) {
            HomeFragment homeFragment = this.fragment;
            String str = homeFragment.fragmentTag;
            float f = HomeFragment.scale;
            homeFragment.getViewModel().loading.setValue(Boolean.FALSE);
            CoroutineUtils.launch$default(ViewModelKt.getViewModelScope(this.fragment.getViewModel()), Dispatchers.getIO(), null, new SubscribeToModelCoroutine(this, null), 2, null);
            AdsRepository.Companion.getInstance().setScene(4);
        }
    }
}
