// Stand-in for the nano-proto Extension descriptor of Play services' vision copy: the value type an
// extension field holds; compile-only.
package android.app;

public class NanoExtension<M extends GeneratedMessage<M>, T> {
    protected final Class<T> valueType;

    protected NanoExtension(Class<T> type) {
        this.valueType = type;
    }
}
