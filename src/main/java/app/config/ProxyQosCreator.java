/*
 * Rebuilds ProxyQos objects from a Parcel by reading twelve values in a fixed order and passing
 * them to the ProxyQos constructor. The raw Creator type makes newArray declare Object[], but the
 * array it returns is really a ProxyQos[].
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.miderex.core.model.ProxyQos;

import kotlin.jvm.internal.Intrinsics;

public final class ProxyQosCreator implements Parcelable.Creator {
    public ProxyQosCreator(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Parcel reads are positional. This sequence must mirror the order used when the object
        // was flattened: two strings, an int, a string, two ints, a string, four floats and an
        // int. Otherwise values land in the wrong arguments.
        return new ProxyQos(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readInt());
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
        return new ProxyQos[i];
    }
}
