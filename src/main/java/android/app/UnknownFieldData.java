/*
 * Holds one field's tag together with its raw bytes and compares by tag and byte content, so two
 * copies read separately count as equal.
 */
package android.app;

import java.util.Arrays;

final class UnknownFieldData {
    final int tag;
    final byte[] bytes;

    UnknownFieldData(int tag, byte[] bytes) {
        this.tag = tag;
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UnknownFieldData)) {
            return false;
        }
        UnknownFieldData other = (UnknownFieldData) obj;
        if (this.tag != other.tag || !Arrays.equals(this.bytes, other.bytes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Because 17*31 = 527, this equals 31*(31*17 + tag) + Arrays.hashCode(bytes); null bytes
        // hash as 0.
        return ((this.tag + 527) * 31) + Arrays.hashCode(this.bytes);
    }
}
