/*
 * Base for messages that serialize themselves: here computeSerializedSize returns 0 and writeTo
 * writes nothing, so an instance produces no bytes until a subclass overrides both. writeToBytes
 * runs writeTo over a slice of a byte array, and toString passes formatting to MessageFormatter.
 */
package android.app;

import java.io.IOException;

public class LiteMessage {
    protected volatile int memoizedSerializedSize = -1;

    public static final void writeToBytes(LiteMessage msg, byte[] data, int offset, int length) {
        try {
            // The stream writes from index offset of data for length bytes. The checked IOException is
            // rethrown unchecked.
            CodedOutputStream output = CodedOutputStream.newInstance(data, offset, length);
            msg.writeTo(output);
            output.flush();
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e);
        }
    }

    /**
     * Recomputes the size on every call and stores it, so the memoized field holds -1 until the
     * first call.
     */
    public final int getSerializedSize() {
        int computeSerializedSize = computeSerializedSize();
        this.memoizedSerializedSize = computeSerializedSize;
        return computeSerializedSize;
    }

    protected int computeSerializedSize() {
        return 0;
    }

    /**
     * Goes through Object.clone, which throws CloneNotSupportedException unless the runtime class
     * implements Cloneable; clone delegates here.
     */
    public LiteMessage cloneMessage() throws CloneNotSupportedException {
        return (LiteMessage) super.clone();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneMessage();
    }

    public void writeTo(CodedOutputStream out) throws IOException {
    }

    @Override
    public String toString() {
        return MessageFormatter.format(this);
    }
}
