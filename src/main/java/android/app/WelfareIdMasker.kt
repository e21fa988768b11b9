/*
 * Dashes go before indexes 4, 8 and 12, which splits a 16-character welfare id into four groups of
 * four.
 */
package android.app

internal object WelfareIdMasker : (CharSequence, Int) -> CharSequence {
    override fun invoke(input: CharSequence, index: Int): CharSequence {
        return format(input, index)
    }

    fun format(input: CharSequence, index: Int): CharSequence {
        return when {
            index.rem(4) == 0 && index > 0 && index < 15 -> "-$input"
            else -> input
        }
    }
}
