// Stand-in for protobuf-lite's Internal.EnumLiteMap (wire number to enum value); compile-only.
package android.app;

public interface Lookup {
    Entry lookup(int number);
}
