// Stand-in for protobuf-nano's InternalNano as measurement names it: ProtoUtils; compile-only.
package android.app;

public final class MessageUtil extends ProtoUtils {
    private MessageUtil() {
    }
}
