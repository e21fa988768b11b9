package android.app

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardHelper {

    fun hideKeyboard(view: View?) {
        view?.let { hideKeyboard(it, it.context) }
    }

    /**
     * Hides the soft keyboard opened for the focused view; a null view (nothing focused) does
     * nothing.
     */
    fun hideKeyboard(view: View?, context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        view?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    fun showKeyboard(view: View?) {
        val imm = view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
