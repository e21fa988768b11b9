// Stand-in for the nano-proto CodedOutputByteBufferNano of Play services' vision copy: writes the
// protobuf wire format into a byte array for the vision log messages and bwl.
package android.app;

import java.io.IOException;
import java.nio.charset.Charset;

public final class CodedOutput2 {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final byte[] buffer;
    private final int limit;
    private int position;

    private CodedOutput2(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    public static CodedOutput2 newInstance(byte[] buffer) {
        return newInstance(buffer, 0, buffer.length);
    }

    public static CodedOutput2 newInstance(byte[] buffer, int offset, int length) {
        return new CodedOutput2(buffer, offset, length);
    }

    public void writeInt32(int field, int value) throws IOException {
        writeTag(field, 0);
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            writeRawVarint64(value);
        }
    }

    public void writeInt64(int field, long value) throws IOException {
        writeTag(field, 0);
        writeRawVarint64(value);
    }

    public void writeBool(int field, boolean value) throws IOException {
        writeTag(field, 0);
        writeRawByte(value ? 1 : 0);
    }

    public void writeFloat(int field, float value) throws IOException {
        writeTag(field, 5);
        int bits = Float.floatToIntBits(value);
        writeRawByte(bits);
        writeRawByte(bits >> 8);
        writeRawByte(bits >> 16);
        writeRawByte(bits >> 24);
    }

    public void writeString(int field, String value) throws IOException {
        writeTag(field, 2);
        byte[] bytes = value.getBytes(UTF_8);
        writeRawVarint32(bytes.length);
        writeRawBytes(bytes);
    }

    public void writeMessage(int field, Message2 value) throws IOException {
        writeTag(field, 2);
        writeRawVarint32(value.getCachedSize());
        value.writeTo(this);
    }

    public void writeTag(int field, int wireType) throws IOException {
        writeRawVarint32((field << 3) | wireType);
    }

    public void writeRawVarint32(int value) throws IOException {
        while ((value & ~0x7f) != 0) {
            writeRawByte((value & 0x7f) | 0x80);
            value >>>= 7;
        }
        writeRawByte(value);
    }

    public void writeRawVarint64(long value) throws IOException {
        while ((value & ~0x7fL) != 0) {
            writeRawByte(((int) value & 0x7f) | 0x80);
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    public void writeRawBytes(byte[] value) throws IOException {
        if (limit - position < value.length) {
            throw outOfSpace();
        }
        System.arraycopy(value, 0, buffer, position, value.length);
        position += value.length;
    }

    private void writeRawByte(int value) throws IOException {
        if (position == limit) {
            throw outOfSpace();
        }
        buffer[position++] = (byte) value;
    }

    private IOException outOfSpace() {
        return new IOException("CodedOutput2 was writing to a flat byte array and ran out of space (pos " + position + " limit " + limit + ").");
    }

    public static int computeTagSize(int field) {
        return computeRawVarint32Size(field << 3);
    }

    public static int computeInt32Size(int field, int value) {
        return computeTagSize(field) + computeInt32SizeNoTag(value);
    }

    public static int computeInt32SizeNoTag(int value) {
        return value >= 0 ? computeRawVarint32Size(value) : 10;
    }

    public static int computeInt64Size(int field, long value) {
        return computeTagSize(field) + computeRawVarint64Size(value);
    }

    public static int computeStringSize(int field, String value) {
        return computeTagSize(field) + computeStringSizeNoTag(value);
    }

    public static int computeStringSizeNoTag(String value) {
        int length = value.getBytes(UTF_8).length;
        return computeRawVarint32Size(length) + length;
    }

    public static int computeMessageSize(int field, Message2 value) {
        int size = value.getSerializedSize();
        return computeTagSize(field) + computeRawVarint32Size(size) + size;
    }

    public static int computeRawVarint32Size(int value) {
        return computeRawVarint64Size(value & 0xffffffffL);
    }

    public static int computeRawVarint64Size(long value) {
        int size = 1;
        while ((value & ~0x7fL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }
}
