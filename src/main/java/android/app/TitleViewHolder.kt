package android.app

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

class TitleViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    fun bindTitle(item: GroupingProductItem) {
        // Expects the bound layout to contain ViewIds.textView. The lookup repeats on every bind.
        val title = view.findViewById<TextView>(ViewIds.textView)
        title.text = item.title
    }
}
