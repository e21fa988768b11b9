/*
 * Fills a foreign-currency row of the landing list from its card detail: the balance, currency
 * code and two rate texts go into their text views, and a flag image is looked up by name.
 */
package android.app

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.valdenia.customer.qr.R

class CurrencyViewHolder(itemView: View) : LandingViewHolder(itemView) {

    override fun bind(item: LandingItem, position: Int) {
        itemView.findViewById<TextView>(R.id.tvBalance).text = item.landingResponseModel.accountAvailBal
        itemView.findViewById<TextView>(R.id.tvCurrency).text = item.landingResponseModel.currencyCode
        itemView.findViewById<TextView>(R.id.tvSaleRate).text = item.landingResponseModel.buyingMcpRate
        itemView.findViewById<TextView>(R.id.tvBuyRate).text = item.landingResponseModel.sellingMcpRate
        val context = itemView.context
        // Example: currency code USD gives ic_flag_usd. getIdentifier searches drawables by name
        // at runtime and returns 0 when no drawable has that name.
        val iconFlagName = "ic_flag_${item.landingResponseModel.currencyCode}".toLowerCase()
        itemView.findViewById<ImageView>(R.id.icFlag).setImageResource(context.resources.getIdentifier(
            iconFlagName, "drawable", context.packageName))
    }
}
