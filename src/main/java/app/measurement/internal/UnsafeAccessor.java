package app.measurement.internal;

import sun.misc.Unsafe;

/**
 * Base wrapper over sun.misc.Unsafe for reading and writing primitives by target object and
 * offset. Int and long access is fixed here and calls Unsafe directly. Boolean, byte, float and
 * double access is left to subclasses such as UnsafeMemoryAccessor. Offsets must come from the
 * same Unsafe's field offset queries, because a wrong offset silently corrupts memory instead of
 * throwing.
 */
public abstract class UnsafeAccessor {
    public Unsafe unsafe;

    public UnsafeAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract boolean getBoolean(Object target, long offset);

    public abstract byte getByte(Object target, long offset);

    public final int getInt(Object target, long offset) {
        return this.unsafe.getInt(target, offset);
    }

    public final long getLong(Object target, long offset) {
        return this.unsafe.getLong(target, offset);
    }

    public abstract float getFloat(Object target, long offset);

    public abstract double getDouble(Object target, long offset);

    public abstract void putBoolean(Object target, long offset, boolean val);

    public abstract void putByte(Object target, long offset, byte val);

    public final void putInt(Object target, long offset, int val) {
        this.unsafe.putInt(target, offset, val);
    }

    public final void putLong(Object target, long offset, long val) {
        this.unsafe.putLong(target, offset, val);
    }

    public abstract void putFloat(Object target, long offset, float val);

    public abstract void putDouble(Object target, long offset, double val);
}
