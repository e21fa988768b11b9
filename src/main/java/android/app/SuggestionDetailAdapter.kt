/*
 * Lists suggestions as rows that show each title. Clicks are reported through a listener set on
 * the adapter, and that listener is handed to every view holder it binds.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdenia.customer.qr.R

class SuggestionDetailAdapter(private val suggestionList: List<SuggestionModel> = ArrayList()) :
        RecyclerView.Adapter<SuggestionDetailViewHolder>() {
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Must be set through setItemClickListener before the first row is bound, since
     * onBindViewHolder reads it and an unset lateinit throws.
     */
    private lateinit var mClickListener: OnItemClickListener

    override fun onBindViewHolder(holder: SuggestionDetailViewHolder, position: Int) = with(suggestionList[position]) {
        holder.bind(this, mClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionDetailViewHolder {
        return with(parent) {
            LayoutInflater.from(context).inflate(R.layout.item_suggestion_detail, parent, false).run {
                SuggestionDetailViewHolder(this)
            }
        }
    }

    override fun getItemCount(): Int = suggestionList.size
    /**
     * Ids equal positions, so an id follows the row slot, not the suggestion.
     */
    override fun getItemId(position: Int): Long = position.toLong()
    fun setItemClickListener(itemClickListener: OnItemClickListener) {
        this.mClickListener = itemClickListener
    }
}
