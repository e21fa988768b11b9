/*
 * Shows a suggestion title in a row and forwards taps on that title to the adapter's listener,
 * together with the row's current adapter position.
 */
package android.app

import com.valdenia.customer.qr.R
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

class SuggestionDetailViewHolder(private val view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
    private lateinit var mClickListener: SuggestionDetailAdapter.OnItemClickListener
    fun bind(item: SuggestionModel, itemClickListener: SuggestionDetailAdapter.OnItemClickListener) {
        view.findViewById<TextView>(R.id.tvHeader).text = item.title
        view.findViewById<TextView>(R.id.tvHeader).setOnClickListener(this)
        // Stored on each bind, so a recycled holder reports to the listener from its latest bind.
        mClickListener = itemClickListener
    }

    override fun onClick(v: View?) {
        mClickListener!!.onItemClick(view, getAdapterPosition())
    }
}
