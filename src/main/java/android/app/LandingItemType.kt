/*
 * Each row type is its own view holder factory. A constant inflates its own layout for the parent
 * and wraps the view in the matching holder, so a caller can build a holder from a LandingItem's
 * type without branching on it.
 */
package android.app

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valdenia.customer.qr.R

enum class LandingItemType {
    EMONEY {
        override fun createViewHolder(context: Context, parent: ViewGroup?): LandingViewHolder {
            // With attachToRoot false the row comes back unattached; the parent, which may be
            // null, only supplies layout params.
            val view = LayoutInflater.from(context).inflate(
                R.layout.mcc_item_list_landing_e_money, parent, false)
            return EmoneyViewHolder(view)
        }
    },

    CURRENCY {
        override fun createViewHolder(context: Context, parent: ViewGroup?): LandingViewHolder {
            val view = LayoutInflater.from(context).inflate(
                R.layout.mcc_item_list_landing_currency, parent, false)
            return CurrencyViewHolder(view)
        }
    },

    FOOTER {
        override fun createViewHolder(context: Context, parent: ViewGroup?): LandingViewHolder {
            val view = LayoutInflater.from(context).inflate(
                R.layout.mcc_item_list_landing_currency_footer, parent, false)
            return FooterViewHolder(view)
        }
    };

    abstract fun createViewHolder(context: Context, parent: ViewGroup?): LandingViewHolder
}
