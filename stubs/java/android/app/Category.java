// Stand-in for a generated proto enum of Play services, kept as int constants (an R8 int enum); compile-only.
package android.app;

public final class Category {
    private Category() {
    }

    public static final class Kind {
        public static final int FIRST = 1;
        public static final int SECOND = 2;
        public static final int THIRD = 3;
        public static final int FOURTH = 4;
        public static final int FIFTH = 5;
        public static final int SIXTH = 6;
        public static final int SEVENTH = 7;

        private Kind() {
        }

        public static int[] values() {
            return new int[] {FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH};
        }
    }
}
