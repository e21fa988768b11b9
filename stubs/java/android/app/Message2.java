// Stand-in for the nano-proto MessageNano of Play services' vision copy: the ProtoMessage base under the name
// the vision log messages use, with their size hook and their writer and reader types; compile-only.
package android.app;

import java.io.IOException;

public abstract class Message2 extends ProtoMessage {
    @Override
    protected int computeSerializedSize() {
        return computeSize();
    }

    protected int computeSize() {
        return 0;
    }

    public void writeTo(CodedOutput2 output) throws IOException {
    }

    public abstract Message2 mergeFrom(CodedInput2 input) throws IOException;

    @Override
    public Message2 clone() throws CloneNotSupportedException {
        return (Message2) super.clone();
    }
}
