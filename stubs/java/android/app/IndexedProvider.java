// Stand-in for protobuf-lite's Internal.EnumLiteMap over the feature enums; compile-only.
package android.app;

public interface IndexedProvider {
    FeatureEntry resolve(int number);
}
