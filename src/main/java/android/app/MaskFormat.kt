/*
 * Pairs each id type with its maximum length and the object that decides where dashes go. format
 * forwards the input and index unchanged to that object.
 */
package android.app

enum class MaskFormat(val maxLength: Int, private val block: (CharSequence, Int) -> CharSequence) {
    CITIZEN_ID(13, CitizenIdMasker),
    ACCOUNT_ID(10, AccountIdMasker),
    CARD_ID(16, CardIdMasker),
    E_WALLET_ID(15, EWalletIdMasker),
    PHONE_NUMBER(10, PhoneNumberMasker),
    ACCOUNT_NO(10, AccountNoMasker),
    WELFARE_ID(16, WelfareIdMasker),
    WELFARE_ID_WITH_DASH(16, WelfareIdWithDashMasker),
    LASER_NUMBER_CITIZEN_ID(12, LaserNumberCitizenIdMasker),
    G_WALLET_ID(15, GWalletIdMasker);

    fun format(input: CharSequence, index: Int): CharSequence = block.invoke(input, index)
}
