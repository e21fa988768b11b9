/*
 * Shows LandingItem rows and turns the list index into a LandingItemType view type.
 * LandingItemType.createViewHolder builds each holder, and a click reports the bound item and its
 * position to the optional listener.
 */
package android.app

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

class MccLandingAdapter(private val context: Context, private var mccLanding: ArrayList<LandingItem>)
    : RecyclerView.Adapter<LandingViewHolder>() {

    private var listener: OnItemClickListener? = null

    override fun onBindViewHolder(holder: LandingViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LandingViewHolder {
        return createHolder(parent, viewType)
    }

    // The last row is always the footer
    override fun getItemViewType(position: Int): Int {
        return if (mccLanding.isEmpty()) {
            LandingItemType.EMONEY.ordinal
        } else if ((mccLanding.size - 1) == position) {
            LandingItemType.FOOTER.ordinal
        } else {
            mccLanding[position].currency.ordinal
        }
    }

    override fun getItemCount() = mccLanding.size

    override fun getItemId(position: Int) = position.toLong()

    /**
     * The view type from getItemViewType is used directly as an index into
     * LandingItemType.values().
     */
    fun createHolder(parent: ViewGroup, i: Int) = LandingItemType.values()[i].createViewHolder(context, parent)

    fun bindItem(holder: LandingViewHolder, position: Int) {
        val item = mccLanding[position]
        holder.bind(item, position)
        // The item and position are captured when the row is bound, and nothing happens while no
        // listener is set.
        holder.itemView.setOnClickListener { listener?.onItemClick(item, position) }
    }

    fun setItems(list: ArrayList<LandingItem>) {
        mccLanding.clear()
        mccLanding.addAll(list)
        notifyDataSetChanged()
    }

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(item: LandingItem, position: Int)
    }

}
