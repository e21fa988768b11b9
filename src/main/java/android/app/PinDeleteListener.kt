/*
 * A single-method callback with no arguments, for a press of delete.
 */
package android.app

interface PinDeleteListener {
    fun onDeletePressed()
}
