package android.app;

import java.util.Arrays;

/**
 * Pairs a string key with its serialized bytes, and prints the bytes only as a content hash.
 */
final class KeyAndSerialized {
    final String key;
    final byte[] serialized;

    KeyAndSerialized(String key, byte[] serialized) {
        this.key = key;
        this.serialized = serialized;
    }

    @Override
    public final String toString() {
        String key = this.key;
        int hash = Arrays.hashCode(this.serialized);
        // 54 covers the fixed text (24 + 19 characters) plus up to 11 characters for an int hash
        // such as -2147483648.
        StringBuilder builder = new StringBuilder(String.valueOf(key).length() + 54);
        return builder.append("KeyAndSerialized: key = ").append(key).append(" serialized hash = ").append(hash).toString();
    }
}
