/*
 * Digit key holder that labels its button from the button type's displayValue and passes that type
 * to the click callback.
 */
package android.app

import android.view.View

import kotlinx.android.synthetic.main.layout_number_item.view.*

internal class NumberHolder(itemView: View, buttonType: KeypadButtonType) :
        ButtonHolder(itemView, buttonType) {

    // The state argument is ignored, so every rebind shows the same label.
    override fun bind(state: Int) {
        with(itemView.numberButton) {
            text = buttonType.displayValue.toString()
        }
    }

    fun setOnNumberClickListener(block: ((KeypadButtonType) -> Unit)?) {
        itemView.numberButton.setOnClickListener { block?.invoke(buttonType) }
    }

}
