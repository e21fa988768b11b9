/*
 * Holds shared zero-length arrays of primitive, string and byte-array types; an empty array has no
 * elements to change, so one instance can be handed to every caller instead of allocating a new
 * one.
 */
package android.app;

public final class EmptyArrays {
    private static final int WIRE_TAG_11 = 11;
    private static final int WIRE_TAG_12 = 12;
    private static final int WIRE_TAG_16 = 16;
    private static final int WIRE_TAG_26 = 26;
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final long[] EMPTY_LONG_ARRAY = new long[0];
    private static final float[] EMPTY_FLOAT_ARRAY = new float[0];
    private static final double[] EMPTY_DOUBLE_ARRAY = new double[0];
    private static final boolean[] EMPTY_BOOLEAN_ARRAY = new boolean[0];
    public static final String[] EMPTY_STRING_ARRAY = new String[0];
    /**
     * An array holding zero byte arrays, which is a different type from EMPTY_BYTE_ARRAY, a single
     * byte array with no bytes.
     */
    public static final byte[][] EMPTY_BYTES_ARRAY = new byte[0][];
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
}
