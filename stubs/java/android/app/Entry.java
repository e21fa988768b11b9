// Stand-in for protobuf-lite's Internal.EnumLite (an enum value found by wire number); compile-only.
package android.app;

public interface Entry {
    int getNumber();
}
