package android.app

/**
 * Checks last digits of card number
 */
class ResponseLastDigitsChecker(private val response: CardInfo) : LastDigitsChecker {

    /**
     * With no card number, a match needs an empty checkingNumber or a count of 0.
     */
    private val cardNumber = response.cardNumber ?: ""

    /**
     * @return true, if the last [count] digits of [checkingNumber] are equal to those of the card number
     */
    override fun matchesLastDigits(count: Int, checkingNumber: String): Boolean {
        // takeLast keeps the whole string when it is shorter than count, so "123" and "00123" do
        // not match.
        return cardNumber.takeLast(count) == checkingNumber.takeLast(count)
    }
}
