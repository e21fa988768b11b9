// Stand-in for the measurement library's event-filter protos (protobuf-lite); compile-only. Listener.Event
// is the enum the in-tree EventTypeAdapter is typed on.
package android.app;

public final class LifecycleEvents {
    private LifecycleEvents() {
    }

    public static final class Listener {
        public enum Event {
        }
    }

    // Event-filter protos read by RemoteConfigManager (added by meas1): an event filter (Code) with its
    // parameter filters (ParamValue) and a user-property filter (UserPropertyDef), each with a builder.
    public static final class Code implements Cloneable {
        /**
         * Starts as null in this stub. A protobuf-lite message instead reads an unset string field
         * as an empty string.
         */
        private String eventName;
        private final java.util.List<ParamValue> params = new java.util.ArrayList<ParamValue>();

        public Object toBuilder() {
            Builder builder = new Builder();
            builder.eventName = eventName;
            builder.params.addAll(params);
            return builder;
        }

        public static final class Builder implements Cloneable {
            private String eventName;
            private final java.util.List<ParamValue> params = new java.util.ArrayList<ParamValue>();

            public String getEventName() {
                return eventName;
            }

            /**
             * Accepts and keeps null, unlike a protobuf-lite builder, which throws
             * NullPointerException for a null string.
             */
            public Builder setEventName(String eventName) {
                this.eventName = eventName;
                return this;
            }

            public int getParamCount() {
                return params.size();
            }

            public ParamValue getParam(int index) {
                return params.get(index);
            }

            /**
             * A null param is stored here, whereas a protobuf-lite builder throws
             * NullPointerException for a null element.
             */
            public Builder setParam(int index, ParamValue param) {
                params.set(index, param);
                return this;
            }

            public Object build() {
                Code code = new Code();
                code.eventName = eventName;
                code.params.addAll(params);
                return code;
            }

            @Override
            public Object clone() {
                Builder copy = new Builder();
                copy.eventName = eventName;
                copy.params.addAll(params);
                return copy;
            }
        }
    }

    public static final class ParamValue {
        private String name;

        public String getName() {
            return name;
        }

        public Object toBuilder() {
            return new Code().setName(name);
        }

        public static final class Code {
            private String name;

            public Code setName(String name) {
                this.name = name;
                return this;
            }

            public Object build() {
                ParamValue value = new ParamValue();
                value.name = name;
                return value;
            }
        }
    }

    public static final class UserPropertyDef {
        private String propertyName;

        public String getPropertyName() {
            return propertyName;
        }

        public Object toBuilder() {
            return new Code().setPropertyName(propertyName);
        }

        public static final class Code {
            private String propertyName;

            public Code setPropertyName(String propertyName) {
                this.propertyName = propertyName;
                return this;
            }

            public Object build() {
                UserPropertyDef def = new UserPropertyDef();
                def.propertyName = propertyName;
                return def;
            }
        }
    }
}
