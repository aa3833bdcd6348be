package app.lib.barcode.qrcode.correction;

/** Possible error correction levels in a QR code stream. */
public enum ErrorLevel {

    /** Low. QRCode itself supports up to 7% of data recovery beyond its data space. */
    L(1),

    /** Medium. QRCode itself supports up to 15% of data recovery beyond its data space. */
    M(0),

    /** Quartile. QRCode itself supports up to 25% of data recovery beyond its data space. */
    Q(3),

    /** High. QRCode itself supports up to 30% data recovery beyond its data space. */
    H(2);

    /**
     * Two-bit value for the format information. It does not follow declaration order (M is 0, L is
     * 1), so never use ordinal() in its place.
     */
    public final int bits;

    private ErrorLevel(int bits) {
        this.bits = bits;
    }
}
