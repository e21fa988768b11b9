// Stand-in for the nano-proto CodedInputByteBufferNano of Play services' vision copy: the CodedInput reader
// under the name the vision log messages, FieldData and WireFormatNano use.
package android.app;

import java.io.IOException;

public final class CodedInput2 extends CodedInput {
    private CodedInput2(byte[] buffer, int offset, int length) {
        super(buffer, offset, length);
    }

    public static CodedInput2 newInstance(byte[] buffer) {
        return newInstance(buffer, 0, buffer.length);
    }

    public static CodedInput2 newInstance(byte[] buffer, int offset, int length) {
        return new CodedInput2(buffer, offset, length);
    }

    public void readMessage(Message2 message) throws IOException {
        int oldLimit = pushLimit(readRawVarint32());
        message.mergeFrom(this);
        checkLastTagWas(0);
        popLimit(oldLimit);
    }
}
