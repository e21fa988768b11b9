package android.app

import android.view.View
import android.widget.TextView

class LabelSettingViewHolder(itemView: View) : SettingViewHolder(itemView) {

    /**
     * Read-only row: title from the menu type, description from the item.
     */
    override fun bind(item: SettingMenuItem, position: Int) {
        itemView.findViewById<TextView>(ViewIds.settingLabelTitle).setText(item.menu.titleId)
        itemView.findViewById<TextView>(ViewIds.settingLabelDescription).setText(item.description)
    }
}
