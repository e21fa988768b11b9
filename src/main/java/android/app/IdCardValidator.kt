/*
 * Checks a 13-character identity number against a weighted mod-11 check digit.
 */
package android.app

object IdCardValidator {
    fun isValidIdCard(idCard: String): Boolean {

        val length = idCard.length

        if (length != 13) {
            return false
        }

        var sum = 0;
        for (i in 0..11) {
            val digit = Character.getNumericValue(idCard[i])
            // The first twelve digits are weighted from 13 down to 2.
            sum += digit * (13 - i)
        }

        //calc check digit
        val result = (11 - (sum % 11)) % 10
        // Example: a weighted sum of 100 gives (11 - 100 % 11) % 10 = (11 - 1) % 10 = 0.
        val checkDigit = Character.getNumericValue(idCard[12])

        if (result == checkDigit) {
            return true
        } else {
            return false
        }
    }
}
