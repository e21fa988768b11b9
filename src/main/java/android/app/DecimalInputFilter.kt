/*
 * Rejects any edit whose resulting text, with commas removed, does not match the pattern, so
 * grouped amounts such as "1,234.5" still pass.
 */
package android.app

import android.text.InputFilter
import android.text.Spanned

class DecimalInputFilter(pattern: String = PATTERN_DECIMAL) : InputFilter {

    private val regex: Regex = pattern.toRegex()

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? = dest.replaceRange(dstart, dend, source)
        .toString()
        .replace(",".toRegex(), "")
        .let {
            // On a match the inserted text is kept. Otherwise "" cancels the edit.
            if (it.matches(regex)) {
                source
            } else {
                ""
            }
        }

    companion object {
        /**
         * Accepts 0 or up to six digits without a leading zero, plus an optional dot with up to
         * two decimals. For example, "123456.78" passes and "1234567" fails.
         */
        const val PATTERN_DECIMAL = "^(0|([1-9]{1}[0-9]{0,5}))(\\.\\d{0,2})?$"
    }
}
