package android.app;

/**
 * Integer entry; adds nothing beyond the base constructor.
 */
final class agp extends agm<Integer> {
    agp(String str, Integer num) {
        super(str, num);
    }
}
