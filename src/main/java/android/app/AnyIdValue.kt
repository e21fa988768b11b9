package android.app

/**
 * formattedId is computed once, in init. Non-digits are stripped and formatType's regEx
 * replacement is applied before masking.
 */
class AnyIdValue(
    private val formatType: MaskFormat2,
    anyId: String
) {

    var formattedId: String = ""
        private set

    init {
        val numberOnly: String = formatId(anyId)

        formattedId = when (formatType) {
            MaskFormat2.PHONE_NUMBER -> NumberFormatter.maskPhoneNumber(numberOnly)
            MaskFormat2.ACCOUNT_ID -> NumberFormatter.maskAccountId(numberOnly)
            MaskFormat2.CITIZEN_ID -> NumberFormatter.maskCitizenId(numberOnly)
            MaskFormat2.E_WALLET_ID -> NumberFormatter.maskEWalletId(numberOnly)
            MaskFormat2.CARD_NUMBER -> NumberFormatter.maskCardNumber(numberOnly)
            MaskFormat2.WELFARE_ID -> NumberFormatter.maskWelfareId(numberOnly)
            MaskFormat2.G_WALLET_ID -> NumberFormatter.maskGWalletId(numberOnly)
            // ACCOUNT_ID_2 keeps the digits unmasked. NONE and any other type return the raw input
            // unchanged.
            MaskFormat2.ACCOUNT_ID_2 -> numberOnly
            else -> anyId
        }
    }

    /**
     * Type codes are mapped through parseIdType. Unknown codes give NONE, so the id is shown
     * exactly as passed in.
     */
    constructor(anyId: String, anyIdType: String) : this(parseIdType(anyIdType), anyId)

    private fun formatId(cardNo: String) =
        cardNo.replace("[^\\d]".toRegex(), "")
            .replace(formatType.regEx.toRegex(), formatType.type)

    companion object {
        // Only codes "01" to "05" are recognised, so CARD_NUMBER, WELFARE_ID and G_WALLET_ID are
        // reachable only through the primary constructor.
        fun parseIdType(anyIdType: String): MaskFormat2 {
            return when (anyIdType) {
                "01" -> MaskFormat2.PHONE_NUMBER
                "02" -> MaskFormat2.CITIZEN_ID
                "03" -> MaskFormat2.E_WALLET_ID
                "04" -> MaskFormat2.ACCOUNT_ID
                "05" -> MaskFormat2.ACCOUNT_ID_2
                else -> MaskFormat2.NONE
            }
        }
    }

}
