package android.app;

/**
 * Boolean entry; adds nothing beyond the base constructor.
 */
final class agn extends agm<Boolean> {
    agn(String str, Boolean bool) {
        super(str, bool);
    }
}
