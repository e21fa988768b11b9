/*
 * Contract with two no-argument callbacks, confirm and dismiss, for implementers.
 */
package android.app

interface CardlessNavigation {
    fun onConfirm()
    fun onDismiss()
}
