/*
 * A single-method callback with no arguments, for the forgot-PIN action.
 */
package android.app

interface ForgotPinListener {
    fun onForgotPin()
}
