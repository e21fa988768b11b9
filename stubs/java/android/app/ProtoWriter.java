// Stand-in for clearcut's copy of protobuf-nano's CodedOutputByteBufferNano
// (com.google.android.gms.internal.clearcut.zzfs): the CodedOutput writer under clearcut's name.
package android.app;

import java.io.IOException;

public final class ProtoWriter extends CodedOutput {
    private ProtoWriter(byte[] buffer) {
        super(buffer, 0, buffer.length);
    }

    public static ProtoWriter newInstance(byte[] buffer) {
        return new ProtoWriter(buffer);
    }

    @Override
    public void writeMessage(int fieldNumber, ProtoMessage value) throws IOException {
        writeMessageLength(fieldNumber, value);
        value.writeTo(this);
    }
}
