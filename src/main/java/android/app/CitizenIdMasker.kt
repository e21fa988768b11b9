/*
 * Dashes go before indexes 1, 5, 10 and 12, so thirteen digits split into groups of 1, 4, 5, 2 and
 * 1.
 */
package android.app

internal object CitizenIdMasker : (CharSequence, Int) -> CharSequence {
    override fun invoke(input: CharSequence, index: Int): CharSequence {
        return format(input, index)
    }

    fun format(input: CharSequence, index: Int): CharSequence {
        return when (index) {
            1, 5, 10, 12 -> "-$input"
            else -> input
        }
    }
}
