// Stand-in for Play services' measurement audience-filter message (nano proto: event and user-property filters of a remote config); compile-only, filters are not read from the wire.
package android.app;

import java.io.IOException;

public final class ConfigRule extends ExtendableProtoMessage<ConfigRule> {
    private static final ConfigRule[] EMPTY = new ConfigRule[0];

    public Integer audienceId;
    public LifecycleEvents.Code[] eventFilters = new LifecycleEvents.Code[0];
    public LifecycleEvents.UserPropertyDef[] propertyFilters = new LifecycleEvents.UserPropertyDef[0];

    public ConfigRule() {
        this.unknownFields = null;
        this.cachedSize = -1;
    }

    public static ConfigRule[] emptyArray() {
        return EMPTY;
    }

    @Override
    public ProtoMessage mergeFrom(CodedInput input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
