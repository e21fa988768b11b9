// Stand-in for the nano-proto CodedOutputByteBufferNano of Play services' vision copy: the CodedOutput writer
// under the name the vision log messages and FieldData use.
package android.app;

import java.io.IOException;

public final class CodedOutput2 extends CodedOutput {
    private CodedOutput2(byte[] buffer, int offset, int length) {
        super(buffer, offset, length);
    }

    public static CodedOutput2 newInstance(byte[] buffer) {
        return newInstance(buffer, 0, buffer.length);
    }

    public static CodedOutput2 newInstance(byte[] buffer, int offset, int length) {
        return new CodedOutput2(buffer, offset, length);
    }

    public void writeMessage(int field, Message2 value) throws IOException {
        writeMessageLength(field, value);
        value.writeTo(this);
    }
}
