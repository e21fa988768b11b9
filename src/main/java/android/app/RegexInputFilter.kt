/*
 * Accepts an edit only when the full resulting text matches pattern and is at most max characters
 * long. Otherwise it returns an empty replacement, so the typed text is dropped.
 */
package android.app

import android.text.InputFilter
import android.text.Spanned

class RegexInputFilter(
    private val pattern: String,
    private val max: Int
) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Splices source into dest, e.g. dest "12" with source "3" at 2..2 gives "123".
        val newText = dest.replaceRange(dstart, dend, source).toString()
        return if (isAllowed(newText)) source else ""
    }

    private fun isAllowed(text: String): Boolean {
        // matches needs the whole string to match, so emptying the field passes only if pattern
        // accepts empty text.
        return text.matches(pattern.toRegex()) && !isTooLong(text)
    }

    private fun isTooLong(text: String): Boolean {
        return text.length > max
    }

    companion object
}
