/*
 * Shows the account-number switch title and seeds the switch from the session flag. It sets no
 * change listener, so toggling does not write to the session here.
 */
package android.app

import com.valdenia.customer.qr.R
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.TextView

class SwitchSettingViewHolder(itemView: View) : SettingViewHolder(itemView) {

    override fun bind(item: SettingMenuItem, position: Int) {
        itemView.findViewById<TextView>(R.id.settingSwitchTitle).setText(item.menu.titleId)
        itemView.findViewById<SwitchCompat>(R.id.settingSwitchButton).isChecked = AppSession.isShowAccountNumber()
    }
}
