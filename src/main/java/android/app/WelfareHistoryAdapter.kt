/*
 * Shows welfare Transaction rows in a RecyclerView, using WelfareViewHolder for each entry and one
 * unbound placeholder row when the list is empty. The view type depends only on whether the list
 * is empty, never on position. updateTransactions replaces the contents of the constructor's list
 * in place and redraws every row.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdenia.customer.qr.R

import java.util.ArrayList

class WelfareHistoryAdapter(private val transactions: ArrayList<Transaction>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val statementItemView = inflater.inflate(R.layout.statement_item, parent, false)

        return when (viewType) {
            VIEW_TYPE_EMPTY -> WelfareEmptyViewHolder(statementItemView)
            else -> WelfareViewHolder(statementItemView)
        }
    }

    override fun getItemCount(): Int {
        // An empty list still reports one item so the placeholder has a position to occupy.
        return if (transactions.isEmpty()) 1 else transactions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is WelfareViewHolder)
            holder.bind(transactions[position])
    }

    override fun getItemViewType(position: Int): Int {
        return if (transactions.isNotEmpty()) VIEW_TYPE_ITEM else VIEW_TYPE_EMPTY
    }

    fun updateTransactions(newTransactionList: ArrayList<Transaction>) {
        // Passing this adapter's own list empties it here, leaving the adapter with only the
        // placeholder.
        transactions.clear()
        transactions.addAll(newTransactionList)
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int) = position.toLong()

    companion object {
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_EMPTY = 0
    }

    class WelfareEmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
