// Stand-in for protobuf-nano's ExtendableMessageNano as the tag-manager Value and clearcut's LogEvent and
// KeyValue name it (the same base as measurement's ExtendableProtoMessage); compile-only.
package android.app;

public abstract class ExtendableMessage<M extends ExtendableMessage<M>> extends ExtendableProtoMessage<M> {
    @SuppressWarnings("unchecked")
    public M cloneExtendable() throws CloneNotSupportedException {
        M copy = (M) super.cloneMessage();
        if (unknownFields != null) {
            copy.unknownFields = new java.util.ArrayList<Object>(unknownFields);
        }
        return copy;
    }

    @Override
    public ProtoMessage cloneMessage() throws CloneNotSupportedException {
        return cloneExtendable();
    }
}
