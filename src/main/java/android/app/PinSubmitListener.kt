/*
 * A single-method callback that receives the submitted PIN as a string.
 */
package android.app

interface PinSubmitListener {
    fun onPinSubmitted(pin: String)
}
