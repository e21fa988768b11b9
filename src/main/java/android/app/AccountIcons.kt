/*
 * Returns the wallet icon for home "TC", otherwise the bank icon.
 */
package android.app

import com.valdenia.customer.qr.R

fun AppSession.getAccountIcon(home: String = AppSession.getCurrentHome()): Int {
    return when (home) {
        "TC" -> R.drawable.ic_g_wallet
        else -> R.drawable.ic_bank_ktb
    }
}
