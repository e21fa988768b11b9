/*
 * Base holder for card rows; bind does nothing unless a subclass overrides it.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.View

abstract class BaseCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(item: MyCardItemModel, position: Int) { }

}
