// Stand-in for protobuf-nano's MessageNano, the base of the in-tree nano messages (measurement's, written
// with CodedOutput / read with CodedInput, and clearcut's, written with ProtoWriter); compile-only.
package android.app;

import java.io.IOException;

public abstract class ProtoMessage {
    protected volatile int cachedSize = -1;

    public int getCachedSize() {
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    public int getSerializedSize() {
        int size = computeSerializedSize();
        cachedSize = size;
        return size;
    }

    protected int computeSerializedSize() {
        return 0;
    }

    public void writeTo(CodedOutput output) throws IOException {
    }

    public void writeTo(ProtoWriter writer) throws IOException {
    }

    // Reads no field; CodedInput.readMessage moves past the message's bytes afterwards.
    public ProtoMessage mergeFrom(CodedInput input) throws IOException {
        return this;
    }

    public ProtoMessage cloneMessage() throws CloneNotSupportedException {
        return (ProtoMessage) super.clone();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneMessage();
    }
}
