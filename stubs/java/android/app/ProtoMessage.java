// Stand-in for protobuf-nano's MessageNano as the nano messages name it (measurement's, written with CodedOutput /
// read with CodedInput, and clearcut's, written with ProtoWriter): the in-tree LiteMessage with the nano hooks;
// compile-only.
package android.app;

import java.io.IOException;

public abstract class ProtoMessage extends LiteMessage {
    // The messages reset this to -1 when cleared; the size itself is LiteMessage's memoized one.
    protected volatile int cachedSize = -1;

    public int getCachedSize() {
        if (cachedSize < 0 || memoizedSerializedSize < 0) {
            getSerializedSize();
        }
        cachedSize = memoizedSerializedSize;
        return cachedSize;
    }

    public void writeTo(CodedOutput output) throws IOException {
    }

    public void writeTo(ProtoWriter writer) throws IOException {
    }

    // LiteMessage's own writer is a CodedOutput as well.
    @Override
    public void writeTo(CodedOutputStream out) throws IOException {
        writeTo((CodedOutput) out);
    }

    // Reads no field; CodedInput.readMessage moves past the message's bytes afterwards.
    public ProtoMessage mergeFrom(CodedInput input) throws IOException {
        return this;
    }

    @Override
    public ProtoMessage cloneMessage() throws CloneNotSupportedException {
        return (ProtoMessage) super.cloneMessage();
    }
}
