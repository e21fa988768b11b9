/*
 * GservicesValue holding an Integer; both constructor arguments go unchanged to the parent
 * constructor.
 */
package android.app;

final class IntegerGservicesValue extends GservicesValue<Integer> {
    IntegerGservicesValue(String str, Integer num) {
        super(str, num);
    }
}
