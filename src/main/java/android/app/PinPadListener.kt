/*
 * Two no-argument callbacks: one for when the PIN is completed and one for when it is cleared.
 */
package android.app

interface PinPadListener {
    fun onPinCompleted()
    fun onPinCleared()
}
