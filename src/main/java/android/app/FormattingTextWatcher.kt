/*
 * Reformats the field's whole text through AmountFormatter after each change. skipNext makes the
 * watcher ignore the change caused by its own replace.
 */
package android.app

import android.text.Editable
import android.text.TextWatcher

class FormattingTextWatcher : TextWatcher {
    private var lastText = ""
    private var skipNext = false

    override fun afterTextChanged(s: Editable) {
        s.toString().let {
            if (it != lastText && !skipNext) {
                // Set before replace because replace runs afterTextChanged again on the same call
                // stack; that nested call sees skipNext and only clears it.
                skipNext = true
                lastText = AmountFormatter.formatRawValue(it)
                s.replace(0, s.length, lastText, 0, lastText.length)
            } else {
                skipNext = false
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //ignore
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //ignore
    }
}
