/*
 * ResultHolder typed for LocationSettingsResult; SettingsClient creates one for each settings
 * check.
 */
package android.app;

public class LocationSettingsResultHolder extends ResultHolder<LocationSettingsResult> {

}
