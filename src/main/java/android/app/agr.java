package android.app;

/**
 * String entry; the default is itself a String.
 */
final class agr extends agm<String> {
    agr(String str, String str2) {
        super(str, str2);
    }
}
