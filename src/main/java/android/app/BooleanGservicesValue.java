/*
 * Boolean-typed GservicesValue whose constructor hands its string and Boolean to super.
 */
package android.app;

final class BooleanGservicesValue extends GservicesValue<Boolean> {
    BooleanGservicesValue(String str, Boolean bool) {
        super(str, bool);
    }
}
