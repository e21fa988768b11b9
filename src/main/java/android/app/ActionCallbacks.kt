/*
 * Declares four lifecycle-style callbacks with no parameters or return values.
 */
package android.app

interface ActionCallbacks {
    fun onStart()

    fun onStop2()

    fun onPause2()

    fun onResume2()

}
