/*
 * Lists account statement rows from the list passed in, showing a single placeholder row when it
 * is empty. Binding the row three from the end calls onDeletePressed on the callback.
 * setAmountVisibility rebinds every row so salary amounts can be shown or hidden, and replaceAll
 * and clear change the constructor's list in place.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdenia.customer.qr.R

class StatementAdapter(private val transactionList: ArrayList<AccountStatementModel>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type 0 is the empty placeholder and 1 is a transaction row.
     */
    private var emptyViewType = 0
    private val contentViewType = 1
    private var callback: PinDeleteListener? = null
    private var amountVisibility: Int = View.INVISIBLE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Both types inflate statement_item; the placeholder is a plain ViewHolder that
        // onBindViewHolder does not fill.
        val holder = when (viewType) {
            emptyViewType -> {
                val emptyView = LayoutInflater.from(parent.context).inflate(R.layout.statement_item, parent, false)
                object : RecyclerView.ViewHolder(emptyView) {}
            }
            else -> {
                StatementViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.statement_item, parent, false))
            }
        }
        return holder
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends only on whether the list is empty, not on position.
        return if (transactionList.isEmpty()) emptyViewType else contentViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StatementViewHolder) {
            val transaction = transactionList[position]
            holder.bind(transaction, amountVisibility)

        }
        // Also runs for the placeholder, but with one row itemCount - 3 is -2, so nothing fires;
        // lists of one or two items never fire either.
        checkLoadMore(position)
    }

    private fun checkLoadMore(position: Int) {
        // Fires when the bound position is two before the last row. For example, with 10
        // items position 7 fires it.
        if (position == itemCount - 3)
            callback?.onDeletePressed()
    }

    // An empty list still shows a single placeholder row
    override fun getItemCount(): Int = if (transactionList.isEmpty()) contentViewType else transactionList.size

    fun replaceAll(newList: ArrayList<AccountStatementModel>) {
        // The caller's list object is changed in place, so any other reference to it sees the new
        // contents.
        transactionList.clear()
        transactionList.addAll(newList)
        notifyDataSetChanged()
    }

    fun clear() {
        transactionList.clear()
        notifyDataSetChanged()
    }

    fun setCallback(callback: PinDeleteListener) {
        this.callback = callback
    }

    fun clearCallback() {
        callback = null
    }

    fun setAmountVisibility(amountVisibility: Int) {
        this.amountVisibility = amountVisibility
        // The stored value is used by every row on its next bind, which notifyDataSetChanged
        // forces.
        notifyDataSetChanged()
    }
}
