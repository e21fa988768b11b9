// Stand-in for Play services' measurement remote-config key/value proto (protobuf-lite); compile-only.
package android.app;

import java.io.IOException;

public final class ConfigProperty {
    private ConfigProperty() {
    }

    public static final class Code {
        private static final CodedInput.Parser<Code> PARSER = new CodedInput.Parser<Code>() {
            @Override
            public Code parse(CodedInput input) throws IOException {
                Code code = new Code();
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return code;
                    } else if (tag == 10) {
                        code.key = input.readString();
                    } else if (tag == 18) {
                        code.value = input.readString();
                    } else if (!input.skipField(tag)) {
                        return code;
                    }
                }
            }
        };

        private String key = "";
        private String value = "";

        public static CodedInput.Parser<Code> parser() {
            return PARSER;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
