/*
 * Holds the footer row and fills its text view with a formatted string resource that embeds the
 * supplied update date.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.valdenia.customer.qr.R

class WelfareFooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bindInfoDate(date: String) {
        itemView.findViewById<TextView>(R.id.tvInfoDate).apply {
            text = itemView.context.getString(R.string.welfare_info_date, date)
        }
    }
}
