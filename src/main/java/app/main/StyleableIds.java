/*
 * Four static arrays of attribute resource ids, built once when the class loads: customAttrIds
 * holds eleven ids, androidAttrIds eight, extraAttrIds one and otherAttrIds five.
 */
package app.main;

public abstract class StyleableIds {
    public static final int[] customAttrIds;
    public static final int[] androidAttrIds;
    public static final int[] extraAttrIds;
    public static final int[] otherAttrIds;

    static {
        int[] ids = new int[]{0x7F04006D, 0x7F04006E, 0x7F04006F, 0x7F0401FB, 0x7F0401FC, 0x7F0401FD, 0x7F0401FE, 0x7F04026F, 0x7F040270, 0x7F040271, 0x7F040272};
        customAttrIds = ids;
        ids = new int[]{0x1010095, 0x1010097, 0x1010098, 0x101014F, 0x10103AC, 0x10104B6, 0x7F04003E, 0x7F040122};
        androidAttrIds = ids;
        ids = new int[]{0x7F040266};
        extraAttrIds = ids;
        ids = new int[]{0x7F040273, 0x7F040274, 0x7F040275, 0x7F040276, 0x7F040277};
        otherAttrIds = ids;
    }
}
