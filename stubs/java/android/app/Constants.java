// Stand-in for the nano-proto runtime's shared empty arrays, as tag manager names them: the in-tree WireFormatNano's.
package android.app;

final class Constants {
    static final int[] EMPTY_INTS = WireFormatNano.EMPTY_INT_ARRAY;

    private Constants() {
    }
}
