/*
 * Builds a display string for an identifier: non-digits are stripped, the type's own regex rewrite
 * is applied, and then the matching AmountFormatter mask is used for that type. Types without a
 * branch return the raw input unchanged. The secondary constructor maps a two-character code onto
 * the type first.
 */
package android.app

class AnyIdValue(
    private val formatType: AnyIdType,
    anyId: String
) {

    /**
     * Set only once, in init; the setter is private, so the value never changes after
     * construction.
     */
    var formattedId: String = ""
        private set

    init {
        val numberOnly: String = formatId(anyId)

        formattedId = when (formatType) {
            AnyIdType.PHONE_NUMBER -> AmountFormatter.maskPhoneNumber(numberOnly)
            AnyIdType.ACCOUNT_ID -> AmountFormatter.maskAccountId(numberOnly)
            AnyIdType.CITIZEN_ID -> AmountFormatter.maskCitizenId(numberOnly)
            AnyIdType.E_WALLET_ID -> AmountFormatter.maskEWalletId(numberOnly)
            AnyIdType.CARD_NUMBER -> AmountFormatter.maskCardNumber(numberOnly)
            AnyIdType.WELFARE_ID -> AmountFormatter.maskWelfareId(numberOnly)
            AnyIdType.G_WALLET_ID -> AmountFormatter.maskGWalletId(numberOnly)
            // ACCOUNT_ID_2 keeps the cleaned digits but applies no mask.
            AnyIdType.ACCOUNT_ID_2 -> numberOnly
            else -> anyId
        }
    }

    /**
     * The arguments arrive as (id, code) but are passed on as (type, id). An unknown code becomes
     * NONE, so formattedId is the untouched input.
     */
    constructor(anyId: String, anyIdType: String) : this(parseIdType(anyIdType), anyId)

    /**
     * Example: "08-1234" first becomes "081234", and then formatType.regEx is replaced with
     * formatType.type.
     */
    private fun formatId(cardNo: String) =
        cardNo.replace("[^\\d]".toRegex(), "")
            .replace(formatType.regEx.toRegex(), formatType.type)

    companion object {
        fun parseIdType(anyIdType: String): AnyIdType {
            return when (anyIdType) {
                "01" -> AnyIdType.PHONE_NUMBER
                "02" -> AnyIdType.CITIZEN_ID
                "03" -> AnyIdType.E_WALLET_ID
                "04" -> AnyIdType.ACCOUNT_ID
                "05" -> AnyIdType.ACCOUNT_ID_2
                else -> AnyIdType.NONE
            }
        }
    }

}
