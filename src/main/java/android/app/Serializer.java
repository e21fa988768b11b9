/*
 * Converts a value of type T to a byte array, possibly throwing IOException.
 */
package android.app;

import java.io.IOException;

public interface Serializer<T> {
    byte[] toBytes(T t) throws IOException;
}
