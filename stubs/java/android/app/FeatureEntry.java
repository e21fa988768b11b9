// Stand-in for protobuf-lite's Internal.EnumLite of the clearcut/measurement feature enums: Entry under the name
// the feature resolvers use; compile-only.
package android.app;

public interface FeatureEntry extends Entry {
}
