// Stand-in for the nano-proto MessageNano of Play services' vision copy: the base of the vision log
// messages, with the cached size and the write/merge hooks; compile-only.
package android.app;

import java.io.IOException;

public abstract class Message2 {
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
