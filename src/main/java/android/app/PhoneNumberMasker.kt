/*
 * Dashes go before indexes 3 and 6, which turns a ten-digit number into groups of 3, 3 and 4.
 */
package android.app

internal object PhoneNumberMasker : (CharSequence, Int) -> CharSequence {
    override fun invoke(input: CharSequence, index: Int): CharSequence {
        return format(input, index)
    }

    fun format(input: CharSequence, index: Int): CharSequence {
        return when {
            index.rem(3) == 0 && index > 0 && index < 9 -> "-$input"
            else -> input
        }
    }
}
