/*
 * Base holder for landing rows; each subclass must implement bind.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.View

abstract class LandingViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: LandingItem, position: Int)

}
