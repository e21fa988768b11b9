/*
 * Fills a button-style settings row with the item's menu title resource and its description text.
 * The adapter attaches the row's click handling.
 */
package android.app

import com.valdenia.customer.qr.R
import android.view.View
import android.widget.TextView

class ButtonSettingViewHolder(itemView: View) : SettingViewHolder(itemView) {
    override fun bind(item: SettingMenuItem, position: Int) {
        itemView.findViewById<TextView>(R.id.settingButtonTitle).setText(item.menu.titleId)
        itemView.findViewById<TextView>(R.id.settingButtonDescription).setText(item.description)
    }
}
