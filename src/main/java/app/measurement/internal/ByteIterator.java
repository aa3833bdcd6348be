/*
 * Iterator over bytes: subclasses supply nextByte, next boxes each byte, and remove always throws
 * UnsupportedOperationException.
 */
package app.measurement.internal;

import java.util.Iterator;

public abstract class ByteIterator implements Iterator {
    public abstract byte nextByte();

    @Override
    public Object next() {
        return Byte.valueOf(nextByte());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
