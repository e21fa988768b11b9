/*
 * Binds a switch to the session's cancelling flag. bind seeds the switch from the session and
 * registers the holder as the listener, and each toggle writes the new state straight back, with
 * no analytics logged.
 */
package android.app

import com.valdenia.customer.qr.R
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

class SwitchStateViewHolder(itemView: View) : SettingViewHolder(itemView),
    CompoundButton.OnCheckedChangeListener {
    override fun bind(item: SettingMenuItem, position: Int) {
        itemView.findViewById<TextView>(R.id.settingSwitchTitle).setText(item.menu.titleId)
        itemView.findViewById<SwitchCompat>(R.id.settingSwitchButton).isChecked = AppSession.isCancelling()
        itemView.findViewById<SwitchCompat>(R.id.settingSwitchButton).setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Nothing compares against the current value, so every change event is stored.
        AppSession.setCancelling(isChecked)
    }
}
