/*
 * Enumerates eight states: six lifecycle-named stages plus the NORMAL and NULL markers.
 */
package android.app

enum class ActivityState {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY,
    NORMAL,
    NULL
}
