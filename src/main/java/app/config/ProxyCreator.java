/*
 * Rebuilds Proxy objects from a Parcel for Android's Parcelable machinery. All field reading is
 * left to the Proxy(Parcel) constructor, and newArray supplies typed arrays of the requested size.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.miderex.core.model.Proxy;

import kotlin.jvm.internal.Intrinsics;

public final class ProxyCreator implements Parcelable.Creator<Proxy> {
    @Override // android.os.Parcelable.Creator
    public Proxy createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "source");
        return new Proxy(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Proxy[] newArray(int i) {
        return new Proxy[i];
    }
}
