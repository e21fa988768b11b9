package com.valdenia.customer.qr.customs

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View

/**
 * EditText that reports the back key pressed while the keyboard is up (the keyboard takes that
 * press before the activity sees it).
 */
class ExtendedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.support.v7.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface BackEventListener {
        fun onBackEvent(v: View, event: KeyEvent)
    }

    private var backEventListener: BackEventListener? = null

    fun setBackEventListener(listener: BackEventListener?) {
        backEventListener = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            backEventListener?.onBackEvent(this, event)
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
