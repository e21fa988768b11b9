/*
 * Forgot-PIN key holder: the constructor flag decides once whether the button gets show() and a
 * click handler calling onForgotPin, or hide() with no handler.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.View

import kotlinx.android.synthetic.main.layout_forgotpin_item.view.*

internal class ForgotPinViewHolder(itemView: View,
                                   showForgotPinButton: Boolean,
                                   private val forgotPinListener: ForgotPinListener?) :
        RecyclerView.ViewHolder(itemView) {

    init {

        when(showForgotPinButton) {
            true -> {
                itemView.forgotPinButton.show()
                // The listener may be null, in which case a tap does nothing.
                itemView.forgotPinButton.setOnClickListener { forgotPinListener?.onForgotPin() }
            }
            false -> {
                itemView.forgotPinButton.hide()
            }
        }
    }
}
