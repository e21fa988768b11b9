/*
 * Null-tolerant BigDecimal helpers: null becomes an empty string or 0, and toInt drops any
 * fraction, so 12.9 gives 12.
 */
@file:JvmName("BigDecimalKt")

package android.app

import java.math.BigDecimal

fun BigDecimal?.formatAmount(): String {
    if (this == null) return ""

    return AmountFormatter
        .formatRawDecimal(this.toString())
}

fun BigDecimal?.toIntOrZero(): Int {
    return this?.toInt() ?: 0
}
