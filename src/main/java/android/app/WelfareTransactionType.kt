package android.app

import android.graphics.Color

import com.valdenia.customer.qr.R

/**
 * Both functions use exhaustive when expressions, so a new constant will not compile until every
 * branch covers it.
 */
enum class WelfareTransactionType {
    Transfer,
    Received;

    fun getTextColor(): Int {
        return when (this) {
            Transfer -> Color.parseColor("#57B0B9")  // Cyan-like for transfer (positive amount)
            Received -> Color.parseColor("#F5A623")  // Orange-like for received (zero or negative amount)
        }
    }

    fun getIconResId(): Int {
        return when (this) {
            Transfer -> R.drawable.ic_statement_in
            Received  -> R.drawable.ic_statement_out
        }
    }
}
