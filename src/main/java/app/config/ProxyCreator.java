package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.miderex.core.model.Proxy;

import d2.v.b.Intrinsics;

/**
 * Parcelable creator for Proxy. newArray only allocates an array of the given size, filled with
 * null.
 */
public final class ProxyCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        Intrinsics.e(parcel, "source");
        return new Proxy(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
        return new Proxy[i];
    }
}
