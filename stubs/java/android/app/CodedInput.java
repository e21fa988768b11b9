// Stand-in for protobuf-nano's CodedInputByteBufferNano (reads wire format from a byte array); compile-only.
package android.app;

import java.io.IOException;
import java.nio.charset.Charset;

public final class CodedInput {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final byte[] buffer;
    private final int start;
    private int limit;
    private int position;
    private int lastTag;

    /** Reads one protobuf-lite message from a CodedInput. */
    public interface Parser<T> {
        T parse(CodedInput input) throws IOException;
    }

    private CodedInput(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.start = offset;
        this.position = offset;
        this.limit = offset + length;
    }

    public static CodedInput newInstance(byte[] buffer, int offset, int length) {
        return new CodedInput(buffer, offset, length);
    }

    public int readTag() throws IOException {
        if (position == limit) {
            lastTag = 0;
            return 0;
        }
        lastTag = (int) readRawVarint64();
        return lastTag;
    }

    public boolean readBool() throws IOException {
        return readRawVarint64() != 0;
    }

    public int readInt32() throws IOException {
        return (int) readRawVarint64();
    }

    public long readInt64() throws IOException {
        return readRawVarint64();
    }

    public String readString() throws IOException {
        int length = (int) readRawVarint64();
        checkAvailable(length);
        String value = new String(buffer, position, length, UTF_8);
        position += length;
        return value;
    }

    public void readMessage(ProtoMessage message) throws IOException {
        int length = (int) readRawVarint64();
        checkAvailable(length);
        int oldLimit = limit;
        limit = position + length;
        message.mergeFrom(this);
        position = limit;
        limit = oldLimit;
    }

    public <T> T readLiteMessage(Parser<T> parser) throws IOException {
        int length = (int) readRawVarint64();
        checkAvailable(length);
        int oldLimit = limit;
        limit = position + length;
        T value = parser.parse(this);
        position = limit;
        limit = oldLimit;
        return value;
    }

    public boolean skipField(int tag) throws IOException {
        switch (tag & 7) {
            case 0:
                readRawVarint64();
                return true;
            case 1:
                skip(8);
                return true;
            case 2:
                skip((int) readRawVarint64());
                return true;
            case 5:
                skip(4);
                return true;
            default:
                return false;
        }
    }

    public int getPosition() {
        return position - start;
    }

    public void rewindToPosition(int offset) {
        position = start + offset;
    }

    private void skip(int length) throws IOException {
        checkAvailable(length);
        position += length;
    }

    private void checkAvailable(int length) throws IOException {
        if (length < 0 || position + length > limit) {
            throw new IOException("CodedInput truncated");
        }
    }

    private long readRawVarint64() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            checkAvailable(1);
            byte b = buffer[position++];
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IOException("CodedInput malformed varint");
    }
}
