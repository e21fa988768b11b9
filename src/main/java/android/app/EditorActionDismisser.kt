/*
 * Hides the soft keyboard when a text field reports the Done action.
 */
package android.app

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

internal object EditorActionDismisser : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardHelper.hideKeyboard(v)
        }
        // Returning false leaves the action unconsumed, so default handling still runs.
        return false
    }
}
