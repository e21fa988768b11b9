/*
 * Shows transaction rows in a RecyclerView, or one placeholder row when the list is empty. Updates
 * clear and refill the list given to the constructor, then redraw everything. Binding a row near
 * the end calls the PinDeleteListener registered with setCallback, until clearCallback drops it.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdenia.customer.qr.R

import java.util.ArrayList

class TransactionHistoryAdapter constructor(private val transactionList: ArrayList<TransactionHistoryModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var callback: PinDeleteListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.getContext()
        val inflater = LayoutInflater.from(context)
        val statementItemView = inflater.inflate(R.layout.statement_item, parent, false)

        return when (viewType) {
            VIEW_TYPE_EMPTY -> EmptyViewHolder(statementItemView)
            else -> TransactionViewHolder(statementItemView)
        }
    }

    override fun getItemCount(): Int {
        // An empty list still reports one item so the placeholder row has a position.
        return if (transactionList.isEmpty()) 1 else transactionList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TransactionViewHolder)
            holder.bind(transactionList[position])
        loadMoreIfNeeded(position)
    }

    override fun getItemViewType(position: Int): Int {
        return if (transactionList.isNotEmpty()) VIEW_TYPE_ITEM else VIEW_TYPE_EMPTY
    }

    // Notifies the callback when the row two before the last is bound
    private fun loadMoreIfNeeded(position: Int) {
        // For example, with 10 transactions it fires at position 7. With fewer than three
        // transactions, or an empty list, the target position is negative and it never fires.
        if (position == itemCount - 3) {
            callback?.onDeletePressed()
        }
    }

    fun setCallback(callback: PinDeleteListener) {
        this.callback = callback
    }

    fun clearCallback() {
        callback = null
    }

    fun updateTransactions(newTransactionList: ArrayList<TransactionHistoryModel>) {
        // If the caller passes this adapter's own list, clear empties it first and nothing is
        // added back.
        transactionList.clear()
        transactionList.addAll(newTransactionList)
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int) = position.toLong()

    companion object {
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_EMPTY = 0
    }

    class EmptyViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
}
