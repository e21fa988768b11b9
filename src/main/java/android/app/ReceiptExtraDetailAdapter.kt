/*
 * Lists label/value string pairs in a RecyclerView, writing each pair's first element as the label
 * and its second as the value. The isConfirmPage flag, fixed at construction, picks between a
 * confirm-page row layout and a receipt row layout, while binding stays the same for both.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valdenia.customer.qr.R

class ReceiptExtraDetailAdapter(private val pairList: ArrayList<Pair<String, String>> = ArrayList(), private val isConfirmPage: Boolean = false) : RecyclerView.Adapter<ReceiptExtraDetailAdapter.DetailViewHolder>() {

    class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view){
        fun bind(data: Pair<String, String>) {
            itemView.findViewById<TextView>(R.id.tvExtraInfoItemLabel).text = data.first
            itemView.findViewById<TextView>(R.id.tvExtraInfoItemValue).text = data.second
        }
    }

    override fun getItemCount(): Int {
        return pairList.size
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        // An out-of-range position leaves the holder untouched instead of throwing.
        pairList.getOrNull(position)?.let {
            holder.bind(it)
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        return DetailViewHolder(LayoutInflater.from(parent.context).run {
            // viewType is ignored, so every row of one adapter instance uses the same layout.
            if(isConfirmPage) {
                inflate(R.layout.layout_confirm_extra_detail_item, parent, false)
            }else {
                inflate(R.layout.layout_receipt_extra_detail_item, parent, false)
            }
        })
    }
}
