/*
 * Declares a listener that reports a fingerprint check as a success or a failure.
 */
package android.app

interface FingerprintEventListener {
    fun onSuccess()

    fun onFailure()
}
