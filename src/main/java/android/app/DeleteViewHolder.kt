/*
 * Delete key holder that, only when enabled at construction, sends a tap to the listener's
 * onPinCompleted and a long press to onPinCleared.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.View

import kotlinx.android.synthetic.main.layout_delete_item.view.*

internal class DeleteViewHolder(itemView: View,
                                showDeleteButton: Boolean,
                                private val deleteListener: PinPadListener?) :
        RecyclerView.ViewHolder(itemView) {

    init {

        when(showDeleteButton) {
            true -> {
                itemView.deleteButton.setOnClickListener { deleteListener?.onPinCompleted() }
                itemView.deleteButton.setOnLongClickListener {
                    deleteListener?.onPinCleared()
                    // True consumes the long press, so the tap handler does not run after it.
                    true
                }
            }
            // When disabled, no listeners are set and taps on the button do nothing.
            false -> { }
        }
    }
}
