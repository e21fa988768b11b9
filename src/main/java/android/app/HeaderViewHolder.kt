/*
 * Binds a section header row: the item's icon drawable goes into the image view and its menu title
 * resource into the text view.
 */
package android.app

import com.valdenia.customer.qr.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class HeaderViewHolder(itemView: View) : SettingViewHolder(itemView) {
    override fun bind(item: SettingMenuItem, position: Int) {
        itemView.findViewById<ImageView>(R.id.imgIconHeader).setImageDrawable(item.icon)
        itemView.findViewById<TextView>(R.id.tvHeader).setText(item.menu.titleId)
    }
}
