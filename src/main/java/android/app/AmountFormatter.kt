/*
 * Turns amounts and ids into display text. The amount methods choose between a whole-number
 * pattern and a two-decimal pattern by asking getDecimalPart whether any nonzero fraction digit is
 * left. They then format with one of four lazily built DecimalFormat instances, all rounding
 * HALF_UP and shared by every call. The id methods either hyphenate a 13-character citizen id or
 * pass each character and its position to a MaskFormat through maskWith.
 */
package android.app

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

object AmountFormatter {
    fun formatAmount(decimal: BigDecimal?): String {
        return if (decimal != null) {
            // the scaled text only decides which pattern formats the amount
            val amount = decimal.setScale(2, BigDecimal.ROUND_CEILING).toPlainString()
            // Whole values use the sign pattern with no decimals, so 1234 scales to "1234.00", has
            // no fraction and prints "+1,234". Ceiling rounding can lift a tiny fraction, so
            // 12.001 scales to "12.01" and prints "+12.00".
            if (amount.getDecimalPart().isBlank()) {
                decimalSignFormat.format(decimal)
            } else {
                decimal2DigitSignFormat.format(decimal)
            }
        } else ""
    }

    fun formatRawDecimal(rawValue: String?): String {
        return if (rawValue != null && rawValue.isNotEmpty()) {
            val input = rawValue.removeComma()
            if (input.getDecimalPart().isBlank()) {
                decimalFormatter.format(input.toDouble())
            } else {
                decimal2DigitFormatter.format(input.toDouble())
            }
        } else {""}
    }

    /**
     * Makes the same choice as formatAmount but adds no sign prefix, so 5.5 prints "5.50" and 5
     * prints "5".
     */
    fun formatDecimal(decimal: BigDecimal?): String {
        return if (decimal != null) {
            val amount = decimal.setScale(2, BigDecimal.ROUND_CEILING).toPlainString()
            if (amount.getDecimalPart().isBlank()) {
                decimalFormatter.format(decimal)
            } else {
                decimal2DigitFormatter.format(decimal)
            }
        } else ""
    }

    // returns an empty string when the formatted amount is "0"
    fun formatNonZeroDecimal(amount: String?): String {
        return if (amount != null) {
            val formattedAmount = formatRawDecimal(amount)
            if (formattedAmount == "0") {
                ""
            } else formattedAmount
        } else {
            ""
        }
    }

    fun formatCitizenId(citizenId: String): String {
        // Only 13-character ids are split 1-4-5-2-1, so "1234567890123" becomes
        // "1-2345-67890-12-3". A 13-character id containing non-digits does not match and comes
        // back unchanged.
        return if (citizenId.length == 13) {
            "^(\\d)(\\d{4})(\\d{5})(\\d{2})(\\d)".toRegex().replace(citizenId, "$1-$2-$3-$4-$5")
        } else {
            citizenId
        }
    }

    fun formatRawValue(rawValue: String?): String {
        return try {
            var raw = rawValue.let { it?.removeComma() }?: ""
            if (raw.contains(".")) {
                val int = raw.substringBefore(".", "")
                val dec = raw.substringAfter(".", "")
                raw = decimalFormatter.format(int.toDouble()) + "." + dec
            } else {
                if (raw.isNotEmpty()) {
                    raw = decimalFormatter.format(raw.toDouble())
                }
            }
            raw
        } catch (ex: NumberFormatException) {
            ""
        }
    }

    fun formatDecimal2Digit(rawValue: String?): String {
        return if (rawValue != null) {
            try {
                // Always prints two decimals, rounded HALF_UP on the double, so "1234.5" gives
                // "1,234.50".
                decimal2DigitFormatter.format(rawValue.removeComma().toDouble())
            } catch (ex: NumberFormatException) {
                ""
            }
        } else { "" }
    }

    fun maskWith(input: String, formatType: MaskFormat): String {
        var filteredInput = StringBuilder()
        // index runs from 0 alongside the character's position and is passed to the MaskFormat.
        var index = 0
        input.forEachIndexed { _, char ->
            filteredInput.append(formatType.format(char.toString(), index))
            index++
        }

        return filteredInput.toString()
    }

    fun maskByType(anyId: String, type: String) : String {
        // Codes other than "01" to "04" return the id unmasked.
        return when(type) {
            //mobile number
            "01" -> AnyIdValue(AnyIdType.PHONE_NUMBER, anyId).formattedId
            //id type
            "02" -> AnyIdValue(AnyIdType.CITIZEN_ID, anyId).formattedId
            //wallet type
            "03" -> AnyIdValue(AnyIdType.E_WALLET_ID, anyId).formattedId
            //account no
            "04" -> AnyIdValue(AnyIdType.ACCOUNT_ID, anyId).formattedId
            else -> anyId
        }
    }

    fun maskWelfareId(welfareId: String): String {
        return maskWith(welfareId, MaskFormat.WELFARE_ID)
    }

    fun maskPhoneNumber(accountId: String): String {
        return maskWith(accountId, MaskFormat.PHONE_NUMBER)
    }

    fun maskAccountId(accountId: String): String {
        return maskWith(accountId, MaskFormat.ACCOUNT_ID)
    }

    fun maskCitizenId(accountId: String): String {
        return maskWith(accountId, MaskFormat.CITIZEN_ID)
    }

    fun maskCardNumber(accountId: String): String {
        return maskWith(accountId, MaskFormat.CARD_ID)
    }

    fun maskEWalletId(walletId: String): String {
        return maskWith(walletId, MaskFormat.E_WALLET_ID)
    }

    fun maskGWalletId(walletId: String): String {
        return maskWith(walletId, MaskFormat.G_WALLET_ID)
    }

    fun maskAccountNo(acctNo: String): String {
        // Only 10-character numbers are masked, and any other length is returned as given.
        return if (acctNo.length == 10) {
            maskWith(acctNo, MaskFormat.ACCOUNT_NO)
        } else {
            acctNo
        }
    }

    private val decimal2DigitSignFormat by lazy {
        // Positive values get a "+" prefix and exactly two decimals. The "-#" part only swaps the
        // prefix, so -5.5 prints "-5.50".
        DecimalFormat("+#,##0.00;-#").apply {
            roundingMode = RoundingMode.HALF_UP
        }
    }

    private val decimalSignFormat by lazy {
        // Keeps up to two decimals and drops them when zero, so 12 prints "+12" and 12.5 prints
        // "+12.5".
        DecimalFormat("+#,##0.##;-#").apply {
            roundingMode = RoundingMode.HALF_UP
        }
    }

    private val decimal2DigitFormatter by lazy {
        DecimalFormat("#,###,##0.00")
            .apply {
                roundingMode = RoundingMode.HALF_UP
            }
    }

    private val decimalFormatter by lazy {
        DecimalFormat("#,###,##0.##").apply {
            roundingMode = RoundingMode.HALF_UP
        }
    }

    /**
     * Returns the fraction digits only when one of them is nonzero: "12.50" gives "50" and "12.00"
     * gives "". Null, zero or unparsable text also give "".
     */
    fun String?.getDecimalPart(): String {
        if (this == null) return ""
        val decimalAmount = this.toBigDecimalOrNull() ?: BigDecimal.ZERO
        return if (decimalAmount != BigDecimal.ZERO) {
            val raw = decimalAmount.toString()
            val decimal = raw.substringAfter(".", "0")
            if (decimal.replace("0", "").isBlank()) {
                ""
            } else {
                decimal
            }
        } else {
            return ""
        }
    }
}
