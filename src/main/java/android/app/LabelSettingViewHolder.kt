/*
 * Fills a label-style settings row with the item's menu title resource and its description text,
 * and sets no click handling of its own.
 */
package android.app

import com.valdenia.customer.qr.R
import android.view.View
import android.widget.TextView

class LabelSettingViewHolder(itemView: View) : SettingViewHolder(itemView) {

    override fun bind(item: SettingMenuItem, position: Int) {
        itemView.findViewById<TextView>(R.id.settingLabelTitle).setText(item.menu.titleId)
        itemView.findViewById<TextView>(R.id.settingLabelDescription).setText(item.description)
    }
}
