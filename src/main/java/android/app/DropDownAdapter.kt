/*
 * Adapter that shows DropDownItem rows, each with a title and a category icon, in a list-style
 * widget. setItems replaces the whole list and notifies observers. getView reuses recycled row
 * views through an ItemRowHolder kept in the view's tag, so a row is inflated only when no view is
 * offered for reuse.
 */
package android.app

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.valdenia.customer.qr.R

class DropDownAdapter(context: Context) : BaseAdapter() {
    private val inflater: LayoutInflater =
        LayoutInflater.from(context)
    private val items: MutableList<DropDownItem> = ArrayList()

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return getItemAt(position)
    }

    /**
     * Ids are plain positions, so the same item can get a different id after setItems changes the
     * list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val holder: ItemRowHolder
        val vi: View
        // A recycled view already carries its holder in its tag, which the first branch set when
        // the view was inflated.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.item_dropdown_list_menu, parent, false)
            holder = ItemRowHolder(vi)
            vi.tag = holder
        } else {
            vi = convertView
            holder = vi.tag as ItemRowHolder
        }
        holder.setText(items[position].title)
        holder.setImage(items[position].imgCategory)
        return vi
    }

    fun getItemAt(i: Int): DropDownItem {
        return items[i]
    }

    fun setItems(newItems: List<DropDownItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    class ItemRowHolder(private val view: View) {
        fun setText(title: CharSequence) {
            view.findViewById<TextView>(R.id.labelMenuDropdown)
                .text = title

        }

        fun setImage(imgCategory: String) {
            // When the language is "TC" the icon is hidden; for any other language it is looked up
            // from the category string through ResourceUtils.
            when (AppSession.getDefaultLanguage()) {
                "TC" -> view.findViewById<ImageView>(R.id.image)
                    .hide()
                else -> view.findViewById<ImageView>(R.id.image)
                    .setImageResource(
                        ResourceUtils.helper.getWalletIcon(view.context, imgCategory)
                    )
            }
        }

    }
}
