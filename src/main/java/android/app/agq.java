package android.app;

/**
 * Float entry; adds nothing beyond the base constructor.
 */
final class agq extends agm<Float> {
    agq(String str, Float f) {
        super(str, f);
    }
}
