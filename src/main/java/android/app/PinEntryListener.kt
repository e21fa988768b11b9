/*
 * Only onPinEntered is required; onPinReset and onDigitEntered default to empty bodies.
 */
package android.app

interface PinEntryListener {

    fun onPinEntered(pin: String)

    fun onPinReset() {}

    fun onDigitEntered(length: Int, intermediatePin: String) {}
}
