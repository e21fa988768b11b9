/*
 * GservicesValue holding a Long; both constructor arguments go unchanged to the parent
 * constructor.
 */
package android.app;

final class LongGservicesValue extends GservicesValue<Long> {
    LongGservicesValue(String str, Long l) {
        super(str, l);
    }
}
