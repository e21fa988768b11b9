// Stand-in for the nano-proto Extension descriptor of Play services' vision copy (obfuscated bwj): the
// value type an extension field holds; compile-only.
package android.app;

public class bwj<M extends GeneratedMessage<M>, T> {
    protected final Class<T> bzL;

    protected bwj(Class<T> type) {
        this.bzL = type;
    }
}
