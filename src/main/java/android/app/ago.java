package android.app;

/**
 * Long entry; adds nothing beyond the base constructor.
 */
final class ago extends agm<Long> {
    ago(String str, Long l) {
        super(str, l);
    }
}
