/*
 * Checks on amount strings that accept null. Each check returns false for null input, and also
 * when a NumberFormatException is thrown, rather than propagating the exception.
 * isGreaterThanLimit compares the amount with the balance stored in the session.
 */
package android.app

import java.math.BigDecimal

object AmountChecks {
    // Compares against the balance held in the session.
    fun isGreaterThanLimit(amount: String?): Boolean {
        return when (amount) {
            null -> false
            else -> try {
                val appSessionBalance = AppSession.getBalance().toBigDecimalOrZero()
                amount.toBigDecimalOrZero() > appSessionBalance
            } catch (e: NumberFormatException) {
                false
            }
        }
    }

    fun isZero(amount: String?): Boolean {
        return when (amount) {
            null -> false
            else -> try {
                // An empty string is reported as not zero instead of being parsed. compareTo
                // ignores BigDecimal scale, so "0.00" still counts as zero.
                return when (amount.length) {
                    0 -> false
                    else -> amount.toBigDecimalOrZero().compareTo(BigDecimal.ZERO) == 0
                }
            } catch (e: NumberFormatException) {
                false
            }
        }
    }

    fun isPositive(amount: String?): Boolean {
        return when (amount) {
            null -> false
            else -> try {
                when (amount.length) {
                    0 -> false
                    else -> amount.toBigDecimalOrZero().compareTo(BigDecimal.ZERO) > 0
                }
            } catch (e: NumberFormatException) {
                false
            }
        }
    }
}
