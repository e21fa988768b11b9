/*
 * Dashes go before indexes 3 and 11, which splits a 15-character id into groups of 3, 8 and 4.
 */
package android.app

internal object GWalletIdMasker : (CharSequence, Int) -> CharSequence {
    override fun invoke(input: CharSequence, index: Int): CharSequence {
        return format(input, index)
    }

    fun format(input: CharSequence, index: Int): CharSequence {
        return when (index) {
            3, 11 -> "-$input"
            else -> input
        }
    }
}
