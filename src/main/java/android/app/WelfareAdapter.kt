/*
 * Shows benefit entries in a RecyclerView, optionally followed by one footer row that displays the
 * last update date. When the footer is enabled it is always the last position, so item count, view
 * type and binding all derive from the list size plus that flag. Clicks on an entry go to a single
 * optional listener.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valdenia.customer.qr.R

import java.util.ArrayList

class WelfareAdapter(
        private val welfareList: ArrayList<BenefitModel>,
        private var lastUpdateDate: String? = "" ,
        private var showFooter: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: OnWelfareClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            VIEW_TYPE_WELFARE_FOOTER -> {
                val view = inflater.inflate(R.layout.item_welfare_footer, parent, false)
                WelfareFooterViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_welfare, parent, false)
                WelfareItemViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return welfareList.size + if (showFooter) 1 else 0
    }

    companion object {
        const val VIEW_TYPE_WELFARE = 1
        const val VIEW_TYPE_WELFARE_FOOTER = 2
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 entries and the footer on, itemCount is 4, so position 3 is the footer and
        // positions 0 to 2 are entries.
        return if (showFooter && position == itemCount - 1) {
            VIEW_TYPE_WELFARE_FOOTER
        } else {
            VIEW_TYPE_WELFARE
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WelfareItemViewHolder) {
            // Every position below the footer index maps directly onto the list.
            val welfare = welfareList[position]
            holder.bind(welfare)
            holder.itemView.setOnClickListener {
                listener?.onWelfareClick(welfare)
            }
        } else if (holder is WelfareFooterViewHolder) {
            // A null date is bound as an empty string.
            holder.bindInfoDate(lastUpdateDate.orEmpty())
        }
    }

    /**
     * Clears and refills the list object passed to the constructor in place, so the caller's
     * reference sees the new contents, then redraws every row.
     */
    fun updateList(newList: ArrayList<BenefitModel>, infoDate: String) {
        lastUpdateDate = infoDate
        welfareList.clear()
        welfareList.addAll(newList)
        notifyDataSetChanged()
    }

    fun setShowFooter(showFooter: Boolean) {
        val wasShown = this.showFooter
        this.showFooter = showFooter
        when {
            // The footer index equals the list size: an unchanged flag refreshes that row, and a
            // switch inserts or removes it at that index.
            wasShown == showFooter -> notifyItemChanged(welfareList.size)
            showFooter -> notifyItemInserted(welfareList.size)
            else -> notifyItemRemoved(welfareList.size)
        }
    }

    fun setOnWelfareClickListener(listener: OnWelfareClickListener) {
        this.listener = listener
    }

    interface OnWelfareClickListener {
        fun onWelfareClick(welfare: BenefitModel)
    }
}
