/*
 * Gives each statement entry direction its own text colour and icon, so a list row can style
 * itself by asking the constant instead of branching on it.
 */
package android.app

import android.graphics.Color

import com.valdenia.customer.qr.R

enum class TransactionDirection {
    Transfer {
        override fun getTextColor(): Int {
            // parseColor turns the six-digit hex string into a packed colour int with full
            // opacity, since no alpha pair is given.
            return Color.parseColor("#57B0B9")
        }

        override fun getIconResId(): Int {
            return R.drawable.ic_statement_in
        }
    },
    Received {
        override fun getTextColor(): Int {
            return Color.parseColor("#F5A623")
        }

        override fun getIconResId(): Int {
            return R.drawable.ic_statement_out
        }
    };

    abstract fun getTextColor(): Int
    abstract fun getIconResId(): Int
}
