/*
 * Rebuilds RealTimeTrafficLog objects from a Parcel by delegating all reading to the
 * RealTimeTrafficLog(Parcel) constructor, and sizes typed arrays for Android's Parcelable
 * machinery.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.miderex.core.model.RealTimeTrafficLog;

import kotlin.jvm.internal.Intrinsics;

public final class RealTimeTrafficLogCreator implements Parcelable.Creator<RealTimeTrafficLog> {
    /**
     * The marker argument is unused; it only distinguishes this constructor's signature.
     */
    public RealTimeTrafficLogCreator(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    @Override // android.os.Parcelable.Creator
    public RealTimeTrafficLog createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new RealTimeTrafficLog(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public RealTimeTrafficLog[] newArray(int i) {
        return new RealTimeTrafficLog[i];
    }
}
