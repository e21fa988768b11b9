// Stand-in for clearcut's copy of protobuf-nano's CodedOutputByteBufferNano
// (com.google.android.gms.internal.clearcut.zzfs): writes the wire format into a byte array.
package android.app;

import java.io.IOException;
import java.nio.charset.Charset;

public final class ProtoWriter {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final byte[] buffer;
    private final int limit;
    private int position;

    private ProtoWriter(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    public static ProtoWriter newInstance(byte[] buffer) {
        return new ProtoWriter(buffer, 0, buffer.length);
    }

    public void checkNoSpaceLeft() {
        if (position != limit) {
            throw new IllegalStateException("Did not write as much data as expected.");
        }
    }

    public static int computeTagSize(int fieldNumber) {
        return computeRawVarint64Size((fieldNumber << 3) & 0xffffffffL);
    }

    public static int computeInt32SizeNoTag(int value) {
        return value >= 0 ? computeRawVarint64Size(value) : 10;
    }

    public static int computeInt64Size(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + computeRawVarint64Size(value);
    }

    public static int computeStringSize(int fieldNumber, String value) {
        return computeBytesSize(fieldNumber, value.getBytes(UTF_8));
    }

    public static int computeBytesSize(int fieldNumber, byte[] value) {
        return computeTagSize(fieldNumber) + computeRawVarint64Size(value.length) + value.length;
    }

    public static int computeMessageSize(int fieldNumber, ProtoMessage value) {
        int length = value.getSerializedSize();
        return computeTagSize(fieldNumber) + computeRawVarint64Size(length) + length;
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
        writeBytes(fieldNumber, value.getBytes(UTF_8));
    }

    public void writeBytes(int fieldNumber, byte[] value) throws IOException {
        writeTag(fieldNumber, 2);
        writeRawVarint64(value.length);
        for (byte b : value) {
            writeRawByte(b);
        }
    }

    public void writeMessage(int fieldNumber, ProtoMessage value) throws IOException {
        writeTag(fieldNumber, 2);
        writeRawVarint64(value.getCachedSize());
        value.writeTo(this);
    }

    // A protobuf-lite message inside a nano message; the lite stand-ins carry no fields, so an empty field is written.
    public void writeLiteMessage(int fieldNumber, Object value) throws IOException {
        writeTag(fieldNumber, 2);
        writeRawVarint64(0);
    }

    private void writeRawByte(int value) throws IOException {
        if (position == limit) {
            throw new IOException("ProtoWriter out of space");
        }
        buffer[position++] = (byte) value;
    }
}
