/*
 * Reformats an edit field as the user types. afterTextChanged strips characters that match
 * filterOption, masks the rest with maskWith when it fits maxLength, and writes the result back.
 * formattedString holds the last output, so when the write-back fires the watcher again, that call
 * is skipped.
 */
package android.app

import android.text.Editable
import android.text.TextWatcher

class TextMaskWatcher(private val formatType: MaskFormat,
                      private val filterOption: Regex = nonDigitRegex,
                      private var formattedString: String = ""): TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

    override fun afterTextChanged(editable: Editable) {
        if (editable.toString() != formattedString) {
            var unFormattedString = editable.toString().replace(filterOption, "")
            // Input longer than maxLength writes back the previous formattedString, which undoes
            // the edit.
            if (unFormattedString.length <= formatType.maxLength) {
                formattedString = AmountFormatter.maskWith(unFormattedString, formatType)

                //when the filterOption is non digit, clear the input filters
                if (filterOption == nonDigitRegex) {
                    editable.filters = arrayOf()
                }
            }
            editable.replace(0, editable.length, formattedString, 0, formattedString.length)
        }
    }

    companion object {
        private val nonDigitRegex = Regex("[\\D]")
        val nonWordRegex = Regex("[\\W]")
    }
}
