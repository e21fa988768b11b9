/*
 * Keeps shared empty arrays and a helper for sizing a repeated field before it is read.
 * countRepeatedTags skips the current field and each following field with the same tag, then puts
 * the input back so the caller can read those fields into an array of the counted size.
 */
package android.app;

import java.io.IOException;

public final class WireFormatNano {
    private static final int START_GROUP_TAG = 11;
    private static final int END_GROUP_TAG = 12;
    private static final int VARINT_TAG = 16;
    private static final int LENGTH_DELIMITED_TAG = 26;
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    private static final long[] EMPTY_LONG_ARRAY = new long[0];
    private static final float[] EMPTY_FLOAT_ARRAY = new float[0];
    private static final double[] EMPTY_DOUBLE_ARRAY = new double[0];
    private static final boolean[] EMPTY_BOOLEAN_ARRAY = new boolean[0];
    public static final String[] EMPTY_STRING_ARRAY = new String[0];
    private static final byte[][] EMPTY_BYTES_ARRAY = new byte[0][];
    public static final byte[] EMPTY_BYTES = new byte[0];

    // Counts consecutive fields with the given tag, then rewinds the input to where it started.
    public static final int countRepeatedTags(CodedInput input, int tag) throws IOException {
        int start = input.getPosition();
        input.skipField(tag);
        // Starts at 1 because the caller has already read the first tag, and only that field's
        // data is skipped before the loop.
        int count = 1;
        while (input.readTag() == tag) {
            input.skipField(tag);
            count++;
        }
        // For tags 16, 16, 24 the loop skips two fields, stops at 24 and returns 2, and the input
        // goes back to where the first field's data began, with its tag restored.
        input.rewindToPositionAndTag(start, tag);
        return count;
    }
}
