/*
 * Rebuilds ProxyHostConfig objects from a Parcel by handing the whole parcel to the
 * ProxyHostConfig(Parcel) constructor, and supplies typed arrays for Android's Parcelable
 * machinery.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.miderex.core.model.ProxyHostConfig;

import kotlin.jvm.internal.Intrinsics;

public final class ProxyHostConfigCreator implements Parcelable.Creator<ProxyHostConfig> {
    /**
     * The marker argument is ignored; it only gives this constructor its own signature.
     */
    public ProxyHostConfigCreator(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    @Override // android.os.Parcelable.Creator
    public ProxyHostConfig createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new ProxyHostConfig(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public ProxyHostConfig[] newArray(int i) {
        return new ProxyHostConfig[i];
    }
}
