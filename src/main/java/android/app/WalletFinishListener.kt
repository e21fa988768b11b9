/*
 * Declares a single no-argument callback, onWalletFinished, for implementers.
 */
package android.app

interface WalletFinishListener {
    fun onWalletFinished()
}
