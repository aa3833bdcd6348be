/*
 * One group of error-correction blocks: how many blocks it has and the number of data codewords
 * each block holds.
 */
package app.lib.barcode.qrcode.correction;

public final class BlockGroup {

    public final int count;
    public final int dataCodewords;

    public BlockGroup(int count, int dataCodewords) {
        this.count = count;
        this.dataCodewords = dataCodewords;
    }
}
