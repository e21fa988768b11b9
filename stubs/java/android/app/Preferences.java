// Stand-in for a Google Analytics internal component (play-services-analytics-impl) that Logger
// hands out by type only; no caller uses a member of it.
package android.app;

public class Preferences {
}
