/*
 * Lists every row kind the settings screen can show, pairing a title string resource with a
 * factory that inflates that row's layout and wraps it in a view holder. Each constant overrides
 * createViewHolder, so adding a row kind means adding a constant with its own override. Four
 * layouts are shared: label, button, switch and header label. Rows on the same switch layout still
 * get different holder classes, so their behaviour differs only through the holder.
 */
package android.app

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valdenia.customer.qr.R

/**
 * titleId is a string resource id; it is kept unchanged and resolved by whatever renders the row.
 */
enum class SettingItemType(val titleId: Int) {
    NONE(R.string.menu_setting_none) {
        // Inflating with attachToRoot false leaves the attaching to the RecyclerView; attaching
        // here would give the view a parent twice. With a null parent, the root's layout_
        // attributes are not applied.
        override fun createViewHolder(context: Context, parent: ViewGroup?): SettingViewHolder {
            return LabelSettingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_label, parent, false))
        }
    },

    VERSION(R.string.menu_setting_version) {
        override fun createViewHolder(context: Context, parent: ViewGroup?): SettingViewHolder {
            return LabelSettingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_label, parent, false))
        }
    },

    TERMS_AND_CONDOTION(R.string.menu_setting_terms_and_condition) {
        override fun createViewHolder(context: Context, parent: ViewGroup?): SettingViewHolder {
            return ButtonSettingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_button, parent, false))
        }
    },

    CHANGE_PIN(R.string.menu_setting_change_pin) {
        override fun createViewHolder(context: Context, parent: ViewGroup?): SettingViewHolder {
            return ButtonSettingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_button, parent, false))
        }
    },

    /**
     * Shares the switch layout with CANCELLING, PROXIMITY and SHOW_ACCOUNT_NUMBER but binds
     * through TouchIdSwitchViewHolder. getListSetting adds this row only when BiometricSupport
     * reports that fingerprint is ready.
     */
    FINGERPRINT(R.string.menu_setting_fingerprint) {
        override fun createViewHolder(context: Context, parent: ViewGroup?): SettingViewHolder {
            return TouchIdSwitchViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_switch, parent, false))
        }
    },

    /**
     * One of three header rows; getListSetting creates each of them with an icon drawable as the
     * third SettingMenuItem argument.
     */
    KRUNG_THAI_HEADER(R.string.menu_setting_krung_thai_header) {
        override fun createViewHolder(context: Context, parent: ViewGroup?): SettingViewHolder {
            return HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_header_label, parent, false))
        }
    },

    CANCELLING(R.string.menu_setting_cancelling) {
        override fun createViewHolder(context: Context, parent: ViewGroup?): SettingViewHolder {
            return SwitchStateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_switch, parent, false))
        }
    },

    /**
     * Uses HideAmountSwitchViewHolder on the shared switch layout; getListSetting adds this row
     * together with the limit rows.
     */
    PROXIMITY(R.string.menu_setting_proximity) {
        override fun createViewHolder(context: Context, parent: ViewGroup?): SettingViewHolder {
            return HideAmountSwitchViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_switch, parent, false))
        }
    },

    /**
     * buildShowAccountNumberItem leaves this row out when the current home is the tourism home.
     */
    SHOW_ACCOUNT_NUMBER(R.string.menu_setting_show_account_number) {
        override fun createViewHolder(context: Context, parent: ViewGroup?): SettingViewHolder {
            return SwitchSettingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_switch, parent, false))
        }
    },

    SET_LIMIT_PER_DAY(R.string.menu_setting_limit_per_day) {
        override fun createViewHolder(context: Context, parent: ViewGroup?): SettingViewHolder {
            return ButtonSettingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_button, parent, false))
        }
    },

    SET_LIMIT_VER_PIN(R.string.menu_setting_limit_ver_pin) {
        override fun createViewHolder(context: Context, parent: ViewGroup?): SettingViewHolder {
            return ButtonSettingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_button, parent, false))
        }
    },

    /**
     * Each of the three delete rows is listed only under its own header, and only when the
     * matching CardSofStore availability check passes.
     */
    DELETE_ACCOUNT(R.string.menu_setting_delete_account) {
        override fun createViewHolder(context: Context, parent: ViewGroup?): SettingViewHolder {
            return ButtonSettingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_button, parent, false))
        }
    },

    PRACHARATH_HEADER(R.string.menu_setting_pracharath_header) {
        override fun createViewHolder(context: Context, parent: ViewGroup?): SettingViewHolder {
            return HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_header_label, parent, false))
        }
    },

    DELETE_ACCOUNT_WELFARE(R.string.menu_setting_delete_welfare) {
        override fun createViewHolder(context: Context, parent: ViewGroup?): SettingViewHolder {
            return ButtonSettingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_button, parent, false))
        }
    },

    SUGGESTION(R.string.menu_setting_suggestion) {
        override fun createViewHolder(context: Context, parent: ViewGroup?): SettingViewHolder {
            return ButtonSettingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_button, parent, false))
        }
    },

    TOURISM_HEADER(R.string.menu_setting_tourism_header) {
        override fun createViewHolder(context: Context, parent: ViewGroup?): SettingViewHolder {
            return HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_header_label, parent, false))
        }
    },

    DELETE_ACCOUNT_TOURISM(R.string.menu_setting_delete_tourism) {
        override fun createViewHolder(context: Context, parent: ViewGroup?): SettingViewHolder {
            return ButtonSettingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_button, parent, false))
        }
    };

    /**
     * Each call inflates a new view, so the returned holder is never shared between rows.
     */
    abstract fun createViewHolder(context: Context, parent: ViewGroup?): SettingViewHolder
}
