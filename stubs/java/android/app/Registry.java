// Stand-in for the generated proto enum tables (findValueByNumber holders) of Play services; compile-only, no values are known.
package android.app;

public final class Registry {
    private Registry() {
    }

    public static final class Primary {
        public static final Primary TABLE = new Primary();

        public Entry findPrimary(int number) {
            // Every number gives null here, unlike a generated enum map, which returns the
            // constant for a known number.
            return null;
        }
    }

    public static final class Secondary {
        public static final Secondary TABLE = new Secondary();

        public Entry findSecondary(int number) {
            return null;
        }
    }

    public static final class Tertiary {
        public static final Tertiary TABLE = new Tertiary();

        public Entry findTertiary(int number) {
            return null;
        }
    }

    public static final class ContentKinds {
        public static class Kind {
            private final int number;

            private Kind(int number) {
                this.number = number;
            }

            public static Kind forNumber(int number) {
                // Any number gives a new Kind here; a generated forNumber returns a shared
                // constant, or null when the number is unknown.
                return new Kind(number);
            }

            public int getNumber() {
                return number;
            }
        }
    }

    // The same kind of enum value as ContentKinds.Kind.
    public static final class LinkKinds {
        public static final class Kind extends ContentKinds.Kind {
            private Kind(int number) {
                super(number);
            }

            public static Kind forNumber(int number) {
                return new Kind(number);
            }
        }
    }
}
