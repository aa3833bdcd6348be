package app.vpn.home;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.ads.AdsRepository;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only the AdsRepository passed in and keeps no other state.
 */
public final class AdsViewModel extends AndroidViewModel {
    public final AdsRepository ads;

    public AdsViewModel(Application application, AdsRepository adsRepository) {
        super(application);
        Intrinsics.e(application, "application");
        Intrinsics.e(adsRepository, "ads");
        this.ads = adsRepository;
    }
}
