/*
 * A dash goes before the input at indexes 3, 4 and 9, so ten digits read as groups of 3, 1, 5 and
 * 1.
 */
package android.app

internal object AccountNoMasker : (CharSequence, Int) -> CharSequence {
    override fun invoke(input: CharSequence, index: Int): CharSequence {
        return format(input, index)
    }

    fun format(input: CharSequence, index: Int): CharSequence {
        return when (index) {
            3, 4, 9 -> "-$input"
            else -> input
        }
    }
}
