// Stand-in for protobuf-lite's Internal.EnumVerifier (is a wire number a known enum value); compile-only.
package android.app;

public interface Presence {
    boolean contains(int number);
}
