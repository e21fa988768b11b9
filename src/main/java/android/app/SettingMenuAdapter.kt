/*
 * Backs the settings list. Each item's menu enum picks the row's layout and holder, and row taps
 * are forwarded to one optional listener. One shared lock ignores further taps on any row for one
 * second. The show-account-number row sends switch changes to the listener and then sets the
 * switch back to whatever the session holds.
 */
package android.app

import com.valdenia.customer.qr.R
import android.content.Context
import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.view.ViewGroup

class SettingMenuAdapter(private val context: Context, private val settingMenuList: ArrayList<SettingMenuItem>)
    : RecyclerView.Adapter<SettingViewHolder>() {
    private var listener: SettingMenuItemClickListener? = null
    /**
     * Shared across all rows, so a tap on one row also blocks taps on the others until it is
     * cleared.
     */
    var isClickLocked = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        // viewType is the menu enum ordinal from getItemViewType, so the same enum builds the
        // matching holder.
        return SettingItemType.values()[viewType].createViewHolder(context, parent)
    }

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        val item = settingMenuList[position]
        holder.bind(item, position)
        holder.itemView.setOnClickListener {
            if (!isClickLocked) {
                isClickLocked = true
                listener?.settingMenuItemClick(item.menu)
                // Clears the lock after 1000 ms, and taps made before then do nothing.
                Handler().postDelayed({ isClickLocked = false }, 1000)
            }
        }
        if (item.menu == SettingItemType.SHOW_ACCOUNT_NUMBER){
            val switchButton = holder.itemView.findViewById<SwitchCompat>(R.id.settingSwitchButton)
            switchButton.setOnClickListener(View.OnClickListener {
                // Returns when the switch already matches the session, which stops the reset below
                // from calling the listener a second time.
                if (switchButton.isChecked == AppSession.isShowAccountNumber()) return@OnClickListener
                listener?.settingMenuItemClick(item.menu,switchButton.isChecked)
                // Shows the stored flag after the listener has run, so the switch only stays
                // flipped if the session changed.
                switchButton.isChecked = AppSession.isShowAccountNumber()
            })
            switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked == AppSession.isShowAccountNumber()) return@setOnCheckedChangeListener
                listener?.settingMenuItemClick(item.menu,switchButton.isChecked)
                switchButton.isChecked = AppSession.isShowAccountNumber()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // An empty list yields NONE's ordinal. Otherwise the item's menu ordinal is used: ordinal
        // 3 makes onCreateViewHolder use values()[3].
        return if (settingMenuList.isEmpty()) SettingItemType.NONE.ordinal else settingMenuList[position].menu.ordinal
    }

    override fun getItemCount(): Int {
        return settingMenuList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun setListener(listener: SettingMenuItemClickListener) {
        this@SettingMenuAdapter.listener = listener
    }

    interface SettingMenuItemClickListener {
        /**
         * isChecked defaults to false for plain row taps. The show-account-number switch passes
         * its state instead.
         */
        fun settingMenuItemClick(item: SettingItemType, isChecked:Boolean=false)
    }
}
