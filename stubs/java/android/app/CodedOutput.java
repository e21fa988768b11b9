// Stand-in for protobuf-nano's CodedOutputByteBufferNano (writes wire format into a byte array); compile-only.
package android.app;

import java.io.IOException;
import java.nio.charset.Charset;

public final class CodedOutput {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final byte[] buffer;
    private final int limit;
    private int position;

    private CodedOutput(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    public static CodedOutput newInstance(byte[] buffer, int offset, int length) {
        return new CodedOutput(buffer, offset, length);
    }

    public static int computeTagSize(int fieldNumber) {
        return computeRawVarint32Size(fieldNumber << 3);
    }

    public static int computeInt32SizeNoTag(int value) {
        return value >= 0 ? computeRawVarint32Size(value) : 10;
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeInt32SizeNoTag(value);
    }

    public static int computeInt64Size(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + computeRawVarint64Size(value);
    }

    public static int computeStringSize(int fieldNumber, String value) {
        int length = value.getBytes(UTF_8).length;
        return computeTagSize(fieldNumber) + computeRawVarint32Size(length) + length;
    }

    public static int computeMessageSize(int fieldNumber, ProtoMessage value) {
        int length = value.getSerializedSize();
        return computeTagSize(fieldNumber) + computeRawVarint32Size(length) + length;
    }

    static int computeRawVarint32Size(int value) {
        return computeRawVarint64Size(value & 0xffffffffL);
    }

    static int computeRawVarint64Size(long value) {
        int size = 1;
        while ((value & ~0x7fL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    public void writeTag(int fieldNumber, int wireType) throws IOException {
        writeRawVarint64(((fieldNumber << 3) | wireType) & 0xffffffffL);
    }

    public void writeRawVarint64(long value) throws IOException {
        while ((value & ~0x7fL) != 0) {
            writeRawByte((int) ((value & 0x7f) | 0x80));
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    public void writeBool(int fieldNumber, boolean value) throws IOException {
        writeTag(fieldNumber, 0);
        writeRawByte(value ? 1 : 0);
    }

    public void writeInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, 0);
        writeRawVarint64(value);
    }

    public void writeInt64(int fieldNumber, long value) throws IOException {
        writeTag(fieldNumber, 0);
        writeRawVarint64(value);
    }

    public void writeString(int fieldNumber, String value) throws IOException {
        byte[] bytes = value.getBytes(UTF_8);
        writeTag(fieldNumber, 2);
        writeRawVarint64(bytes.length);
        for (byte b : bytes) {
            writeRawByte(b);
        }
    }

    public void writeMessage(int fieldNumber, ProtoMessage value) throws IOException {
        writeTag(fieldNumber, 2);
        writeRawVarint64(value.getCachedSize());
        value.writeTo(this);
    }

    // A protobuf-lite message inside a nano message; its bytes are not known here, so only an empty field is written.
    public void writeLiteMessage(int fieldNumber, Object value) throws IOException {
        writeTag(fieldNumber, 2);
        writeRawVarint64(0);
    }

    private void writeRawByte(int value) throws IOException {
        if (position == limit) {
            throw new IOException("CodedOutput out of space");
        }
        buffer[position++] = (byte) value;
    }
}
