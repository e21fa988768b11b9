/*
 * Binds GservicesValue to String and passes both constructor strings unchanged to the superclass.
 */
package android.app;

final class StringGservicesValue extends GservicesValue<String> {
    StringGservicesValue(String str, String str2) {
        super(str, str2);
    }
}
