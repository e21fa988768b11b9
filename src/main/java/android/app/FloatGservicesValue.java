/*
 * GservicesValue for Float settings; key and default go straight to the base class.
 */
package android.app;

final class FloatGservicesValue extends GservicesValue<Float> {
    FloatGservicesValue(String str, Float f) {
        super(str, f);
    }
}
