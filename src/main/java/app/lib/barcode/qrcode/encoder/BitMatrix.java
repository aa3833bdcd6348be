/*
 * Keeps a QR symbol as one byte per cell in a row-major array, read and written by (x, y). In
 * toString the values 0 and 1 print as digits and any other byte prints as blank.
 */
package app.lib.barcode.qrcode.encoder;

/** A bit matrix, the binary version of the generated QR code */
public final class BitMatrix {

    public final byte[][] bits;
    public final int width;
    public final int height;

    public BitMatrix(int width, int height) {
        // The outer index is the row, so height gives the rows and width the columns, and get or
        // set with x outside width fails at the inner array.
        bits = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public byte get(int x, int y) {
        return bits[y][x];
    }

    public void set(int x, int y, int val) {
        // Only the low eight bits of val are kept, so 256 is stored as 0 and 257 as 1.
        bits[y][x] = (byte) val;
    }

    public void setBoolean(int x, int y, boolean val) {
        bits[y][x] = (byte) (val ? 1 : 0);
    }

    @Override
    public String toString() {
        // Each cell adds two characters, so a 21 by 21 matrix gives 882 characters plus 21
        // newlines.
        StringBuilder result = new StringBuilder(2 * width * height + 2);
        for (byte[] bytes : bits) {
            for (byte v: bytes) {
                switch (v) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}
