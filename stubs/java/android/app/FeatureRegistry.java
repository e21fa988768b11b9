// Stand-in for the generated proto enum tables of the clearcut/measurement feature groups; compile-only, no values are known.
package android.app;

public final class FeatureRegistry {
    public static final Group groupB = new Group();
    public static final Group groupH = new Group();
    public static final Group groupJ = new Group();
    public static final Group groupL = new Group();
    public static final Group groupM = new Group();
    public static final Group groupO = new Group();
    public static final Group groupS = new Group();

    private FeatureRegistry() {
    }

    public static final class Group {
        public final Table valueTable = new Table();
        public final Table indexTable = new Table();
    }

    public static final class Table {
        public FeatureEntry lookup(int number) {
            return null;
        }
    }

    // clearcut's log-source settings, client info and timing info (protobuf-lite; no fields are filled here)
    public static final class LogConfig {
        public enum QosTier implements FeatureEntry {
            DEFAULT;

            @Override
            public int getNumber() {
                return ordinal();
            }
        }
    }

    public static final class ClientInfo extends GeneratedMessageLite {
    }

    public static final class TimingInfo extends GeneratedMessageLite {
    }
}
