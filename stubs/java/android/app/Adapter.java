// Stand-in for the protobuf-lite marker interface that the in-tree EventTypeAdapter implements for the
// measurement event type enum; it has no members.
package android.app;

public interface Adapter<T> {
}
