// Stand-in for protobuf-nano's ExtendableMessageNano (a message that keeps unknown fields); compile-only, unknown fields are skipped.
package android.app;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class ExtendableProtoMessage<M extends ExtendableProtoMessage<M>> extends ProtoMessage {
    protected List<Object> unknownFields;

    @Override
    protected int computeSerializedSize() {
        return 0;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
    }

    protected final boolean parseUnknownField(CodedInput input, int tag) throws IOException {
        if (unknownFields == null) {
            unknownFields = new ArrayList<Object>();
        }
        return input.skipField(tag);
    }
}
