// Stand-in for protobuf-lite's ExtensionRegistryLite (the empty registry the parsers are given); compile-only.
package android.app;

public final class MessageBase {
    private static final MessageBase EMPTY = new MessageBase();

    private MessageBase() {
    }

    public static MessageBase getRegistry() {
        return EMPTY;
    }
}
