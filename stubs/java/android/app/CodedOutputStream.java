// Stand-in for the protobuf output stream that the in-tree LiteMessage serializes into (a byte array
// window); LiteMessage's own fields write nothing, so only the window and flush are kept.
package android.app;

import java.io.IOException;

public final class CodedOutputStream {
    private final byte[] buffer;
    private final int limit;
    private int position;

    private CodedOutputStream(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    public static CodedOutputStream newInstance(byte[] buffer, int offset, int length) {
        return new CodedOutputStream(buffer, offset, length);
    }

    public void writeRawByte(int value) throws IOException {
        if (position == limit) {
            throw new IOException("CodedOutputStream out of space");
        }
        buffer[position++] = (byte) value;
    }

    // Bytes go straight into the array, so there is nothing left to flush.
    public void flush() throws IOException {
    }
}
