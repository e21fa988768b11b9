// Stand-in for the nano-proto ExtendableMessageNano of Play services' vision copy: fields a message
// does not know are kept as raw tag-and-bytes entries (in-tree FieldData/UnknownFieldData) and written back out.
package android.app;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

public abstract class GeneratedMessage<M extends GeneratedMessage<M>> extends Message2 {
    private Map<Integer, FieldData> unknownFields;

    @Override
    protected int computeSize() {
        int size = 0;
        if (unknownFields != null) {
            for (FieldData field : unknownFields.values()) {
                size += field.getSerializedSize();
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutput2 output) throws IOException {
        if (unknownFields != null) {
            for (FieldData field : unknownFields.values()) {
                field.writeTo(output);
            }
        }
    }

    /** Skips the field under tag and keeps its bytes; false at an end-group tag. */
    protected final boolean parseUnknown(CodedInput2 input, int tag) throws IOException {
        int start = input.getPosition();
        if (!input.skipField(tag)) {
            return false;
        }
        byte[] bytes = input.getData(start, input.getPosition() - start);
        if (unknownFields == null) {
            unknownFields = new TreeMap<>();
        }
        FieldData field = unknownFields.get(tag >>> 3);
        if (field == null) {
            field = new FieldData();
            unknownFields.put(tag >>> 3, field);
        }
        field.addEntry(new UnknownFieldData(tag, bytes));
        return true;
    }

    protected final boolean parseUnknownField(CodedInput2 input, int tag) throws IOException {
        return parseUnknown(input, tag);
    }
}
