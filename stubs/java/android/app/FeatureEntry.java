// Stand-in for protobuf-lite's Internal.EnumLite of the clearcut/measurement feature enums; compile-only.
package android.app;

public interface FeatureEntry {
    int getNumber();
}
