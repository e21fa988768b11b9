/*
 * Compares amount strings as decimals after commas are stripped. Null or unparsable input gives
 * false instead of throwing.
 */
package android.app

import java.math.BigDecimal

fun String?.isGreaterThan(balance: String): Boolean {
    try {
        if (this == null) return false
        if (this.toBigDecimalOrZero().compareTo(balance.toBigDecimalOrZero()) > 0) return true
    } catch (e: NumberFormatException) {
    }

    return false
}

fun String?.isZeroAmount(): Boolean {
    try {
        // Empty text counts as not zero here, although conversion would have turned it into zero.
        if (this == null || this.isEmpty()) return false

        if (this.toBigDecimalOrZero().compareTo(BigDecimal.ZERO) == 0) {
            return true
        }
    } catch (e: NumberFormatException) {
    }

    return false
}
