/*
 * Base for the settings row holders. The adapter calls bind with each row's item and position.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.View

abstract class SettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * @param item setting menu element
     */
    abstract fun bind(item: SettingMenuItem, position: Int)
}
