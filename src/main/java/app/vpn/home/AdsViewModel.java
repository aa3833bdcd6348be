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
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(adsRepository, "ads");
        this.ads = adsRepository;
    }
}
