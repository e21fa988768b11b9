package android.app

import com.valdenia.customer.qr.R
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

class TitleViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    fun bindTitle(item: GroupingProductItem) {
        // Expects the bound layout to contain R.id.textView. The lookup repeats on every bind.
        val title = view.findViewById<TextView>(R.id.textView)
        title.text = item.title
    }
}
