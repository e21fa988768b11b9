/*
 * Maps account input strings to type codes by their length and does decimal arithmetic on doubles,
 * rounded to two places. detectType throws on an unsupported length, and detectTypeOrNull turns
 * that throw into null. The rounded helpers pass a double's decimal string into BigDecimal before
 * rounding half-up.
 */
package android.app

import java.math.BigDecimal

class CardCalculator {

    companion object {

        fun isValidCardType(type: String): Boolean {
            return listOf("01", "02", "03").contains(type)
        }

        /**
         * Only the character count is checked. A 13-character input gives "02" whatever its
         * characters are, and a 12-character input throws.
         */
        fun detectType(input: String): String {
            return when (input.length) {
                10 -> "01"
                13 -> "02"
                15 -> "03"
                else -> throw IllegalArgumentException("No Input length support for $input")
            }
        }

        // The anyId type of a number picked from contacts, or null when its length fits none.
        fun lookupAccount(input: String): String? = detectTypeOrNull(input)

        fun detectTypeOrNull(input: String): String? {
            return try {
                detectType(input)
            } catch (_: IllegalArgumentException) {
                null
            }
        }

        /**
         * ROUND_HALF_UP rounds a tie away from zero. At scale 2, 2.345 becomes 2.35 and -2.345
         * becomes -2.35.
         */
        fun roundTo(value: BigDecimal, scale: Int = 2): Double {
            return value.setScale(scale, BigDecimal.ROUND_HALF_UP).toDouble()
        }

        fun divideRounded(dividend: Double, divisor: Double): Double {
            // toString gives the double's shortest decimal form, so divide(10.0, 3.0) =
            // 3.3333333333333335 rounds to 3.33. A zero divisor gives Infinity or NaN, whose
            // string toBigDecimal rejects with NumberFormatException.
            return roundTo(divide(dividend, divisor).toString().toBigDecimal())
        }

        fun multiplyRounded(multiplicand: Double, multiplier: Double): Double {
            return roundTo(multiply(multiplicand, multiplier).toString().toBigDecimal())
        }

        fun multiply(multiplicand: Double, multiplier: Double): Double {
            // The factor of 10000 on each operand is cancelled by dividing by 1E08. For example,
            // multiply(2.5, 4.0) is 25000 × 40000 / 1E08 = 10.0.
            return multiplicand * 10000.0 * (multiplier * 10000.0) / 1E08
        }

        fun divide(dividend: Double, divisor: Double): Double {
            return dividend * 10000.0 / (divisor * 10000.0)
        }
    }
}
