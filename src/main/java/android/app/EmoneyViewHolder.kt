/*
 * Binds an e-money row by showing only the currency code and the available balance of its card
 * detail, with no rates or flag.
 */
package android.app

import android.view.View
import android.widget.TextView

import com.valdenia.customer.qr.R

class EmoneyViewHolder(itemView: View) : LandingViewHolder(itemView) {

    override fun bind(item: LandingItem, position: Int) {
        itemView.findViewById<TextView>(R.id.tvCurrency).text = item.landingResponseModel.currencyCode
        itemView.findViewById<TextView>(R.id.tvBalance).text = item.landingResponseModel.accountAvailBal
    }
}
