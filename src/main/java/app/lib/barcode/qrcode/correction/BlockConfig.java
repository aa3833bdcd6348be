/*
 * Holds a QR code's block layout: the number of correction codewords every block carries plus the
 * groups of data blocks, with totalBlocks summing the block counts across the groups.
 */
package app.lib.barcode.qrcode.correction;

public final class BlockConfig {

    public final int ecCodewordsPerBlock;
    public final BlockGroup[] blocks;

    public BlockConfig(int ecCodewordsPerBlock, BlockGroup... blocks) {
        this.ecCodewordsPerBlock = ecCodewordsPerBlock;
        this.blocks = blocks;
    }

    public int totalBlocks() {
        int total = 0;
        for (BlockGroup bg : blocks) {
            total += bg.count;
        }
        return total;
    }
}
