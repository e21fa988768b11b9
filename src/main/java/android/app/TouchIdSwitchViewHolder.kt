/*
 * Binds the fingerprint-login switch. It shows the choice stored in the session and, on each
 * toggle, logs an enable or disable click to both analytics helpers before saving the choice to
 * the session. bind attaches the holder as the switch's listener only after seeding it.
 */
package android.app

import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.valdenia.customer.qr.R

class TouchIdSwitchViewHolder(itemView: View)
    : SettingViewHolder(itemView), CompoundButton.OnCheckedChangeListener {

    override fun bind(item: SettingMenuItem, position: Int) {
        itemView.findViewById<TextView>(R.id.settingSwitchTitle).setText(item.menu.titleId)
        // Detaches the listener while seeding, so setting isChecked from the session does not log
        // a click or write the same value back.
        itemView.findViewById<SwitchCompat>(R.id.settingSwitchButton).setOnCheckedChangeListener(null)
        itemView.findViewById<SwitchCompat>(R.id.settingSwitchButton).isChecked = AppSession.isUsedFingerprint()
        itemView.findViewById<SwitchCompat>(R.id.settingSwitchButton).setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            AnalyticsHelper.sendEvent("Setting", "Click", "Setting_EnableTouchID")
            Analytics.logEvent(R.string.event_click, R.string.setting_enable_touch_id)
        } else {
            AnalyticsHelper.sendEvent("Setting", "Click", "Setting_DisableTouchID")
            Analytics.logEvent(R.string.event_click, R.string.setting_disable_touch_id)
        }

        // Saved after logging, so the next bind seeds the switch from this value.
        AppSession.setUsedFingerprint(isChecked)
    }
}
