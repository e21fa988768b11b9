/*
 * Dashes go before indexes 3 and 10, which splits a 12-character laser number into groups of 3, 7
 * and 2.
 */
package android.app

internal object LaserNumberCitizenIdMasker : (CharSequence, Int) -> CharSequence {
    override fun invoke(input: CharSequence, index: Int): CharSequence {
        return format(input, index)
    }

    fun format(input: CharSequence, index: Int): CharSequence {
        return when (index) {
            3, 10 -> "-$input"
            else -> input
        }
    }
}
