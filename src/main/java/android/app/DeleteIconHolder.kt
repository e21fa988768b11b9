/*
 * Keypad holder for the delete key: bind uses its state as a drawable resource id, and callers
 * attach optional click and long-click callbacks and set the button's visibility.
 */
package android.app

import android.view.View

import kotlinx.android.synthetic.main.layout_delete_item.view.*

internal class DeleteIconHolder(itemView: View, buttonType: KeypadButtonType) :
        ButtonHolder(itemView, buttonType) {

    override fun bind(state: Int) {
        with(itemView.deleteButton) {
            setImageResource(state)
        }
    }

    fun setOnDeleteClickListener(block: (() -> Unit)?) {
        itemView.deleteButton.setOnClickListener { block?.invoke() }
    }

    fun setOnDeleteLongClickListener(block: (() -> Unit)?) {
        itemView.deleteButton.setOnLongClickListener {
            block?.invoke()
            // Returning true consumes the long press, so the plain click callback does not also
            // fire.
            true
        }
    }

    fun setVisibility(visibility: Int) {
        with(itemView.deleteButton) {
            setVisibility(visibility)
        }

    }
}
