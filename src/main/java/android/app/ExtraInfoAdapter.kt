/*
 * Shows a list of label/value string pairs in a RecyclerView, one row per pair. The adapter
 * inflates a share-receipt detail row, and its holder writes the pair's first element into the
 * label view and the second into the value view.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valdenia.customer.qr.R

class ExtraInfoAdapter(private val pairList: ArrayList<Pair<String, String>> = ArrayList()) : RecyclerView.Adapter<ExtraInfoAdapter.ShareDetailViewHolder>() {

    class ShareDetailViewHolder(view: View) : RecyclerView.ViewHolder(view){
        fun bind(data: Pair<String, String>){
            itemView.findViewById<TextView>(R.id.tvShareDetailItemLabel).text = data.first
            itemView.findViewById<TextView>(R.id.tvShareDetailItemValue).text = data.second
        }
    }

    override fun getItemCount(): Int {
        return pairList.size
    }

    override fun onBindViewHolder(holder: ShareDetailViewHolder, position: Int) {
        // getOrNull leaves the row unbound rather than throwing when the position falls outside
        // the list.
        pairList.getOrNull(position)?.let {
            holder.bind(it)
        }
    }

    /**
     * The item id is the row position, so row 2 has id 2.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareDetailViewHolder {
        return ShareDetailViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.share_receipt_detail_item_720, parent, false))
    }
}
