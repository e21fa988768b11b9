// Stand-in for protobuf-nano's CodedOutputByteBufferNano (writes the wire format into a byte array); compile-only.
// The same writer serves under the names its callers use: ProtoWriter (clearcut's copy), CodedOutput2 (vision's
// copy) and CodedOutputStream (the in-tree LiteMessage's); each only adds its newInstance and, where messages are
// nested, the writeMessage that hands the message its own writer type.
package android.app;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Running out of room throws a plain IOException here, where protobuf-nano's writer throws its
 * OutOfSpaceException subclass of IOException.
 */
public class CodedOutput {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final byte[] buffer;
    private final int limit;
    private int position;

    CodedOutput(byte[] buffer, int offset, int length) {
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
        return computeTagSize(fieldNumber) + computeStringSizeNoTag(value);
    }

    public static int computeStringSizeNoTag(String value) {
        int length = value.getBytes(UTF_8).length;
        return computeRawVarint32Size(length) + length;
    }

    public static int computeBytesSize(int fieldNumber, byte[] value) {
        return computeTagSize(fieldNumber) + computeRawVarint32Size(value.length) + value.length;
    }

    public static int computeMessageSize(int fieldNumber, ProtoMessage value) {
        int length = value.getSerializedSize();
        return computeTagSize(fieldNumber) + computeRawVarint32Size(length) + length;
    }

    public static int computeRawVarint32Size(int value) {
        return computeRawVarint64Size(value & 0xffffffffL);
    }

    public static int computeRawVarint64Size(long value) {
        int size = 1;
        while ((value & ~0x7fL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    public static long encodeZigZag64(long value) {
        return (value << 1) ^ (value >> 63);
    }

    public void writeTag(int fieldNumber, int wireType) throws IOException {
        writeRawVarint32((fieldNumber << 3) | wireType);
    }

    public void writeRawVarint32(int value) throws IOException {
        writeRawVarint64(value & 0xffffffffL);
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

    public void writeFloat(int fieldNumber, float value) throws IOException {
        writeTag(fieldNumber, 5);
        int bits = Float.floatToIntBits(value);
        writeRawByte(bits);
        writeRawByte(bits >> 8);
        writeRawByte(bits >> 16);
        writeRawByte(bits >> 24);
    }

    public void writeString(int fieldNumber, String value) throws IOException {
        writeBytes(fieldNumber, value.getBytes(UTF_8));
    }

    public void writeBytes(int fieldNumber, byte[] value) throws IOException {
        writeTag(fieldNumber, 2);
        writeRawVarint32(value.length);
        writeRawBytes(value);
    }

    public void writeMessage(int fieldNumber, ProtoMessage value) throws IOException {
        writeMessageLength(fieldNumber, value);
        value.writeTo(this);
    }

    // The tag and length of a nested message; the writer subclasses then call the message's writeTo for their type.
    protected final void writeMessageLength(int fieldNumber, ProtoMessage value) throws IOException {
        writeTag(fieldNumber, 2);
        writeRawVarint32(value.getCachedSize());
    }

    // A protobuf-lite message inside a nano message; the lite stand-ins carry no fields, so an empty field is written.
    public void writeLiteMessage(int fieldNumber, Object value) throws IOException {
        writeTag(fieldNumber, 2);
        writeRawVarint32(0);
    }

    public void writeRawBytes(byte[] value) throws IOException {
        if (limit - position < value.length) {
            throw outOfSpace();
        }
        System.arraycopy(value, 0, buffer, position, value.length);
        position += value.length;
    }

    public void writeRawByte(int value) throws IOException {
        if (position == limit) {
            throw outOfSpace();
        }
        buffer[position++] = (byte) value;
    }

    // Bytes go straight into the array, so there is nothing left to flush.
    public void flush() throws IOException {
    }

    private IOException outOfSpace() {
        return new IOException(getClass().getSimpleName() + " was writing to a flat byte array and ran out of space (pos " + position + " limit " + limit + ").");
    }
}
