/*
 * Keypad holder whose text button shows a label picked by the bound state and hands the last bound
 * state to the click callback.
 */
package android.app

import android.view.View

import com.valdenia.customer.qr.R

import kotlinx.android.synthetic.main.layout_forgotpin_item.view.*

internal class ForgotPinHolder(itemView: View, buttonType: KeypadButtonType) :
        ButtonHolder(itemView, buttonType) {

    private var state = 0

    override fun bind(state: Int) {
        this.state = state

        // For example, state 1 shows ".", 2 shows the forgot-PIN string, and 0 or any other value
        // clears the text.
        when (state) {
            1 -> itemView.forgotPinButton.text = "."
            2 -> itemView.forgotPinButton.setText(R.string.forgot_pin)
            else -> itemView.forgotPinButton.text = ""
        }
    }

    fun setOnForgotPinClickListener(block: ((Int) -> Unit)?) {
        itemView.forgotPinButton.setOnClickListener { block?.invoke(this.state) }
    }
}
