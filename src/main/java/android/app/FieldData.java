/*
 * Holds one extension field of a protobuf-style message in one of two forms: raw UnknownFieldData
 * entries (a tag plus bytes) or a value with its NanoExtension descriptor. addEntry appends
 * entries while the list exists and, once a Message2 value is held instead, merges each entry's
 * bytes into that message. getSerializedSize and writeTo emit the raw entries, toByteArray builds
 * on both, and equals and hashCode fall back to those bytes. copy, and clone through it, give a
 * deep copy for the array and message kinds it recognises.
 */
package android.app;

import com.google.android.gms.internal.vision.zzjs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class FieldData implements Cloneable {
    private NanoExtension<?, ?> descriptor;
    private Object value;
    /**
     * Starts as an empty list, so a new FieldData is in raw form; it becomes null once a merged
     * message replaces the entries.
     */
    private List<UnknownFieldData> entries = new ArrayList<>();

    final void addEntry(UnknownFieldData entry) throws IOException {
        List<UnknownFieldData> entries = this.entries;
        // While raw entries are kept, a new entry is only appended and nothing is parsed.
        if (entries != null) {
            entries.add(entry);
            return;
        }
        Object value = this.value;
        if (value instanceof Message2) {
            byte[] bytes = entry.bytes;
            // Reads from the start of the entry's bytes; the first varint is the length of the
            // embedded message.
            CodedInput2 input = CodedInput2.newInstance(bytes, 0, bytes.length);
            int size = input.readRawVarint32();
            // The entry must hold exactly one length-prefixed message
            if (size != bytes.length - CodedOutput2.computeInt32SizeNoTag(size)) {
                // Worked case: a 5-byte entry whose size prefix reads 4 and itself takes 1 byte
                // passes, since 4 == 5 - 1; a prefix reading 3 would throw here.
                throw zzjs.Ud();
            }
            // Merges the rest of the input into the held message, and the returned message becomes
            // the value.
            Message2 message = ((Message2) this.value).mergeFrom(input);
            descriptor = descriptor;
            this.value = message;
            // A null list switches the field to its parsed form, so later addEntry calls merge
            // into the message instead of appending.
            this.entries = null;
            return;
        }
        if (value instanceof Message2[]) {
            Collections.singletonList(entry);
            throw new NoSuchMethodError();
        }
        Collections.singletonList(entry);
        throw new NoSuchMethodError();
    }

    private final byte[] toByteArray() throws IOException {
        // The array is sized exactly by getSerializedSize, so writeTo fills it from start to end.
        byte[] bytes = new byte[getSerializedSize()];
        writeTo(CodedOutput2.newInstance(bytes));
        return bytes;
    }

    /**
     * Deep copy. Array and message values are cloned element by element, so the copy shares no
     * mutable array with the original. The UnknownFieldData entries themselves are shared.
     */
    private final FieldData copy() {
        // The new instance starts with its own empty list, so copied entries go into a separate
        // list rather than the original's.
        FieldData result = new FieldData();
        try {
            result.descriptor = descriptor;
            // A null list marks the parsed form and stays null in the copy.
            if (this.entries == null) {
                result.entries = null;
            } else {
                result.entries.addAll(this.entries);
            }
            if (this.value != null) {
                Object obj = this.value;

                if (obj instanceof Message2) {
                    result.value = (Message2) ((Message2) obj).clone();
                } else if (obj instanceof byte[]) {
                    result.value = ((byte[]) obj).clone();
                } else if (obj instanceof byte[][]) {
                    // A byte[][] gets a new outer array and every inner array cloned, so neither
                    // level is shared with the original.
                    byte[][] arrays = (byte[][]) obj;
                    byte[][] copies = new byte[arrays.length][];
                    result.value = copies;
                    for (int i = 0; i < arrays.length; i++) {
                        copies[i] = (byte[]) arrays[i].clone();
                    }
                } else if (obj instanceof boolean[]) {
                    result.value = ((boolean[]) obj).clone();
                } else if (obj instanceof int[]) {
                    result.value = ((int[]) obj).clone();
                } else if (obj instanceof long[]) {
                    result.value = ((long[]) obj).clone();
                } else if (obj instanceof float[]) {
                    result.value = ((float[]) obj).clone();
                } else if (obj instanceof double[]) {
                    result.value = ((double[]) obj).clone();
                } else if (obj instanceof Message2[]) {
                    // Message arrays likewise get a new array holding a clone of each message.
                    Message2[] messages = (Message2[]) obj;
                    Message2[] copies = new Message2[messages.length];
                    result.value = copies;
                    for (int i = 0; i < messages.length; i++) {
                        copies[i] = (Message2) messages[i].clone();
                    }
                }
            }
            return result;
        } catch (CloneNotSupportedException e) {
            // A CloneNotSupportedException from a message clone is rethrown unchecked, so callers
            // of copy handle no checked exception.
            throw new AssertionError(e);
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FieldData)) {
            return false;
        }
        FieldData other = (FieldData) obj;
        // Values are compared only when both sides hold one, and then they must share the same
        // descriptor instance.
        if (this.value != null && other.value != null) {
            if (this.descriptor != other.descriptor) {
                return false;
            }
            // Non-array value types use the value's own equals.
            if (!this.descriptor.valueType.isArray()) {
                return this.value.equals(other.value);
            }
            Object obj3 = this.value;
            if (obj3 instanceof byte[]) {
                return Arrays.equals((byte[]) this.value, (byte[]) other.value);
            }
            if (obj3 instanceof int[]) {
                return Arrays.equals((int[]) this.value, (int[]) other.value);
            }
            if (obj3 instanceof long[]) {
                return Arrays.equals((long[]) this.value, (long[]) other.value);
            }
            if (obj3 instanceof float[]) {
                return Arrays.equals((float[]) this.value, (float[]) other.value);
            }
            if (obj3 instanceof double[]) {
                return Arrays.equals((double[]) this.value, (double[]) other.value);
            }
            if (obj3 instanceof boolean[]) {
                return Arrays.equals((boolean[]) this.value, (boolean[]) other.value);
            }
            // Any other array, such as Message2[] or byte[][], is compared element by element,
            // nested arrays included.
            return Arrays.deepEquals((Object[]) obj3, (Object[]) other.value);
        } else if (!(this.entries == null || other.entries == null)) {
            return this.entries.equals(other.entries);
        } else {
            // Otherwise both sides are compared by their serialized bytes; an IOException is
            // rethrown unchecked because equals cannot declare it.
            try {
                return Arrays.equals(toByteArray(), other.toByteArray());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public final int hashCode() {
        try {
            // Hashes the serialized bytes and adds the constant 527, so fields with the same
            // entries hash alike.
            return Arrays.hashCode(toByteArray()) + 527;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    final int getSerializedSize() {
        if (this.value != null) {
            throw new NoSuchMethodError();
        }
        int i = 0;
        for (UnknownFieldData entry : this.entries) {
            // Each entry adds its tag's varint length plus its raw bytes, with no extra length
            // prefix; a tag taking 1 byte with 4 data bytes adds 5.
            i += CodedOutput2.computeRawVarint32Size(entry.tag) + 0 + entry.bytes.length;
        }
        return i;
    }

    final void writeTo(CodedOutput2 output) throws IOException {
        if (this.value != null) {
            throw new NoSuchMethodError();
        }
        for (UnknownFieldData entry : this.entries) {
            // Writes each tag and then its bytes in list order, the same layout getSerializedSize
            // counts.
            output.writeRawVarint32(entry.tag);
            output.writeRawBytes(entry.bytes);
        }
    }
}
