/*
 * Binds one theme icon and its checked state to the item's CheckableImageView. Clicks on that
 * image go to the callback set by ThemeAdapter.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.View
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.CheckableImageView

class ThemeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(data: ThemeItemModel) {
        // Both the image and the checked state are set on each bind, so a recycled view never
        // keeps an earlier item's check mark.
        itemView.findViewById<CheckableImageView>(R.id.themeItemImage).setImageResource(data.iconId)
        itemView.findViewById<CheckableImageView>(R.id.themeItemImage).isChecked = data.isChecked
    }

    fun setOnItemClickListener (onItemClick: ((Int) -> Unit)?) {
        itemView.findViewById<CheckableImageView>(R.id.themeItemImage).setOnClickListener {
            // Passes getAdapterPosition() to the callback. A null callback makes the click do nothing.
            onItemClick?.invoke(getAdapterPosition())
        }
    }
}
