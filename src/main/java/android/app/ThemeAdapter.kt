/*
 * Shows theme icons in a RecyclerView. A click in a ThemeViewHolder calls setSelectedTheme, which
 * marks only that item checked, tells the listener and redraws the whole list.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valdenia.customer.qr.R

class ThemeAdapter : RecyclerView.Adapter<ThemeViewHolder>() {
    private var selectedIndex = 0

    interface OnThemeSelectedListener {
        fun onThemeSelected(index: Int)
    }

    private var listener: OnThemeSelectedListener? = null
    private var items: ArrayList<ThemeItemModel> = arrayListOf()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.theme_item, parent, false)
        return ThemeViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        items.getOrNull(position)?.let {
            holder.bind(it)
            // The listener is set again on every bind, so a recycled holder always reports its
            // clicks to this adapter.
            holder.setOnItemClickListener(this::setSelectedTheme)
        }
    }

    fun getItem(position: Int): ThemeItemModel = items[position]

    fun setItems(itemList: ArrayList<ThemeItemModel>) {
        // Only the list is copied, not the models, so setSelectedTheme changes isChecked on the
        // caller's ThemeItemModel objects.
        this.items = ArrayList(itemList)
        notifyDataSetChanged()
    }

    fun setListener(l: OnThemeSelectedListener) {
        this.listener = l
    }

    fun setSelectedTheme(index: Int) {
        // An out-of-range index, such as RecyclerView.NO_POSITION (-1), is ignored. With three
        // items and index 1, the flags become false, true, false.
        items.getOrNull(index)?.let {
            selectedIndex = index
            items.forEachIndexed { i, item ->
                item.isChecked = i == index
            }
            listener?.onThemeSelected(index)
            notifyDataSetChanged()
        }
    }

    override fun getItemId(position: Int): Long = position.toLong()
}
