// Stand-in for the nano-proto runtime's shared empty arrays.
package android.app;

final class Constants {
    static final int[] EMPTY_INTS = new int[0];

    private Constants() {
    }
}
