/*
 * Carries two byte arrays together; the constructor stores the given array references as they are.
 */
package app.lib.barcode.qrcode.encoder;

public final class ByteArrayPair {

    public final byte[] first;
    public final byte[] second;

    public ByteArrayPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
