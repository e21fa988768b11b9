// Stand-in for the vision log proto's BarcodeFormat enum check (internalGetValueMap): the format
// numbers are the flags of the vision Barcode.
package android.app;

public final class BarcodeValues {
    private BarcodeValues() {
    }

    /** Returns value when it names a barcode format (0 or one Barcode flag), else throws. */
    public static int validate(int value) {
        if (value == Barcode.ALL_FORMATS || (Integer.bitCount(value) == 1 && value <= Barcode.AZTEC)) {
            return value;
        }
        throw new IllegalArgumentException(value + " is not a valid enum BarcodeFormat");
    }
}
