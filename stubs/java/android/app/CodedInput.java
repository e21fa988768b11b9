// Stand-in for protobuf-nano's CodedInputByteBufferNano (reads the wire format from a byte array); compile-only.
// CodedInput2 (vision's copy) is the same reader under the name the vision messages use.
package android.app;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Every failure here is a plain IOException, where protobuf-nano's reader throws its
 * InvalidProtocolBufferNanoException subclass of IOException.
 */
public class CodedInput {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final byte[] buffer;
    private final int bufferStart;
    private int bufferSize;
    private int bufferSizeAfterLimit;
    private int bufferPos;
    private int lastTag;
    private int currentLimit = Integer.MAX_VALUE;

    /** Reads one protobuf-lite message from a CodedInput. */
    public interface Parser<T> {
        T parse(CodedInput input) throws IOException;
    }

    CodedInput(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.bufferStart = offset;
        this.bufferSize = offset + length;
        this.bufferPos = offset;
    }

    public static CodedInput newInstance(byte[] buffer, int offset, int length) {
        return new CodedInput(buffer, offset, length);
    }

    /** Returns 0 at the end of the input or of the current limit. */
    public int readTag() throws IOException {
        if (bufferPos == bufferSize) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        if (lastTag == 0) {
            throw new IOException("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    public void checkLastTagWas(int value) throws IOException {
        if (lastTag != value) {
            throw new IOException("Protocol message end-group tag did not match expected tag.");
        }
    }

    /** Skips one field; false when the tag ends a group. */
    public boolean skipField(int tag) throws IOException {
        switch (tag & 7) {
            case 0:
                readRawVarint64();
                return true;
            case 1:
                skipRawBytes(8);
                return true;
            case 2:
                skipRawBytes(readRawVarint32());
                return true;
            case 3:
                int inner;
                do {
                    inner = readTag();
                } while (inner != 0 && skipField(inner));
                checkLastTagWas(((tag >>> 3) << 3) | 4);
                return true;
            case 4:
                return false;
            case 5:
                skipRawBytes(4);
                return true;
            default:
                throw new IOException("Protocol message tag had invalid wire type.");
        }
    }

    public int readInt32() throws IOException {
        return readRawVarint32();
    }

    public long readInt64() throws IOException {
        return readRawVarint64();
    }

    public boolean readBool() throws IOException {
        return readRawVarint32() != 0;
    }

    public int readFixed32() throws IOException {
        int b1 = readRawByte() & 0xff;
        int b2 = readRawByte() & 0xff;
        int b3 = readRawByte() & 0xff;
        int b4 = readRawByte() & 0xff;
        return b1 | (b2 << 8) | (b3 << 16) | (b4 << 24);
    }

    public String readString() throws IOException {
        int size = readRawVarint32();
        checkAvailable(size);
        String result = new String(buffer, bufferPos, size, UTF_8);
        bufferPos += size;
        return result;
    }

    // A nano message reads its fields up to the limit; what it leaves unread is passed over.
    public void readMessage(ProtoMessage message) throws IOException {
        // This reader has no nesting-depth limit and does not check that the message stopped on
        // tag 0 at its limit. Protobuf-nano's readMessage counts nesting depth against a limit and
        // calls checkLastTagWas(0) before popping the limit.
        int oldLimit = pushWholeLimit();
        message.mergeFrom(this);
        bufferPos = bufferSize;
        popLimit(oldLimit);
    }

    public <T> T readLiteMessage(Parser<T> parser) throws IOException {
        int oldLimit = pushWholeLimit();
        T value = parser.parse(this);
        bufferPos = bufferSize;
        popLimit(oldLimit);
        return value;
    }

    private int pushWholeLimit() throws IOException {
        int length = readRawVarint32();
        checkAvailable(length);
        return pushLimit(length);
    }

    public int readRawVarint32() throws IOException {
        return (int) readRawVarint64();
    }

    public long readRawVarint64() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IOException("CodedInputStream encountered a malformed varint.");
    }

    /** Limits reading to the next byteLimit bytes; returns the limit to restore with popLimit. */
    public int pushLimit(int byteLimit) throws IOException {
        if (byteLimit < 0) {
            throw new IOException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        int newLimit = byteLimit + bufferPos;
        int oldLimit = currentLimit;
        if (newLimit > oldLimit) {
            throw truncated();
        }
        currentLimit = newLimit;
        recomputeBufferSizeAfterLimit();
        return oldLimit;
    }

    public void popLimit(int oldLimit) {
        currentLimit = oldLimit;
        recomputeBufferSizeAfterLimit();
    }

    public int bytesUntilLimit() {
        if (currentLimit == Integer.MAX_VALUE) {
            return -1;
        }
        return currentLimit - bufferPos;
    }

    public int getPosition() {
        return bufferPos - bufferStart;
    }

    public void rewindToPosition(int position) {
        if (position < 0 || position > bufferPos - bufferStart) {
            throw new IllegalArgumentException("Position " + position + " is beyond current " + (bufferPos - bufferStart));
        }
        bufferPos = bufferStart + position;
    }

    public void rewindToPositionAndTag(int position, int tag) {
        rewindToPosition(position);
        lastTag = tag;
    }

    /** A copy of length bytes from position offset. */
    public byte[] getData(int offset, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(buffer, bufferStart + offset, copy, 0, length);
        return copy;
    }

    private void recomputeBufferSizeAfterLimit() {
        bufferSize += bufferSizeAfterLimit;
        if (bufferSize > currentLimit) {
            bufferSizeAfterLimit = bufferSize - currentLimit;
            bufferSize -= bufferSizeAfterLimit;
        } else {
            bufferSizeAfterLimit = 0;
        }
    }

    private byte readRawByte() throws IOException {
        if (bufferPos == bufferSize) {
            throw truncated();
        }
        return buffer[bufferPos++];
    }

    private void skipRawBytes(int size) throws IOException {
        checkAvailable(size);
        bufferPos += size;
    }

    private void checkAvailable(int size) throws IOException {
        if (size < 0) {
            throw new IOException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        if (size > bufferSize - bufferPos) {
            throw truncated();
        }
    }

    private static IOException truncated() {
        return new IOException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
