/*
 * Fills in the abstract accessors of UnsafeAccessor by calling the matching Unsafe method for
 * boolean, byte, float and double. With this subclass, every primitive read or write of the base
 * class goes straight to Unsafe. No checks are made on target or offset. With a null target,
 * Unsafe takes the offset as an absolute address.
 */
package app.measurement.internal;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final byte getByte(Object target, long offset) {
        return this.unsafe.getByte(target, offset);
    }

    @Override
    public final void putByte(Object target, long offset, byte val) {
        this.unsafe.putByte(target, offset, val);
    }

    @Override
    public final void putDouble(Object target, long offset, double val) {
        this.unsafe.putDouble(target, offset, val);
    }

    @Override
    public final void putFloat(Object target, long offset, float val) {
        this.unsafe.putFloat(target, offset, val);
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean val) {
        this.unsafe.putBoolean(target, offset, val);
    }

    @Override
    public final boolean getBoolean(Object target, long offset) {
        return this.unsafe.getBoolean(target, offset);
    }

    @Override
    public final float getFloat(Object target, long offset) {
        return this.unsafe.getFloat(target, offset);
    }

    @Override
    public final double getDouble(Object target, long offset) {
        return this.unsafe.getDouble(target, offset);
    }
}
