/*
 * Copies a slice of a byte array into a new array, starting at from and lengthNew bytes long.
 */
package app.measurement.internal;

import java.util.Arrays;

public final class ByteRangeCopier implements ByteArrayCopier {

    public ByteRangeCopier(CopierAccessor accessor) {
    }

    @Override
    public final byte[] copyRange(byte[] original, int from, int lengthNew) {
        // The end index is from + lengthNew, so from 2 and lengthNew 3 copy indices 2 to 4. Past
        // the array end, Arrays.copyOfRange pads with zeros. It throws if from is outside the
        // array, or if the sum ends up below from.
        return Arrays.copyOfRange(original, from, from + lengthNew);
    }
}
