/*
 * Rebuilds Traffic objects from a Parcel by reading six longs in the order the Traffic constructor
 * takes them, so the writer must put them in that same order.
 */
package com.miderex.core.vpn.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.miderex.core.analyse.Traffic;

import kotlin.jvm.internal.Intrinsics;

public final class TrafficCreator implements Parcelable.Creator<Traffic> {
    
    @Override // android.os.Parcelable.Creator
    public Traffic createFromParcel(Parcel source) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(source, "source");
        long ervsec = source.readLong();
        long ervbyte = source.readLong();
        long esvsec = source.readLong();
        long esvbyte = source.readLong();
        long time = source.readLong();
        // The sixth long is read inline as the last constructor argument, after time.
        return new Traffic(ervsec, ervbyte, esvsec, esvbyte, time, source.readLong());
    }

    
    @Override // android.os.Parcelable.Creator
    public Traffic[] newArray(int size) {
        // Array form required by Parcelable.Creator; its elements start as null.
        return new Traffic[size];
    }
}
