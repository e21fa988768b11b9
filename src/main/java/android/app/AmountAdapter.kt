/*
 * Shows amounts as checkable rows, keeps one selected item and reports each tap to a listener.
 * Every bind checks a row against the current selection, and a click goes through selectAmount,
 * which updates the selection, notifies the listener and then redraws all rows. Rows match the
 * selection by amount value, not by position.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView

import com.valdenia.customer.qr.R

class AmountAdapter(var itemList: ArrayList<AmountItem> = arrayListOf()) : RecyclerView.Adapter<AmountAdapter.AmountViewHolder>() {

    private var selectedPosition = 0
    /**
     * Computed once at construction. With the default empty list it starts null, and assigning
     * itemList later leaves it unchanged until selectAmount runs.
     */
    private var selectedItem: AmountItem? = itemList.getOrNull(selectedPosition)

    interface OnAmountSelectedListener {
        fun onAmountSelected(selectedItem: AmountItem, position: Int)
    }

    private var listener: OnAmountSelectedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmountViewHolder {
        return AmountViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_amount, parent, false))
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: AmountViewHolder, position: Int) {
        val item = itemList[position]
        holder.bindItem(item, selectedItem)
        // The lambda captures the position at bind time; each selection calls
        // notifyDataSetChanged, so every row is rebound with a new listener.
        holder.itemView.findViewById<CheckedTextView>(R.id.amountItem).setOnClickListener {
            selectAmount(position)
        }
    }

    fun setOnAmountSelectedListener(listener: OnAmountSelectedListener) {
        this.listener = listener
    }

    fun selectAmount(position: Int) {
        selectedPosition = position
        // A position outside itemList throws IndexOutOfBoundsException before the listener is
        // called.
        selectedItem = itemList[position]
        listener?.onAmountSelected(selectedItem!!, position)
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class AmountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindItem(data: AmountItem, selected: AmountItem?) {
            val amount = AmountFormatter.formatRawDecimal(data.amount)
            itemView.findViewById<CheckedTextView>(R.id.amountItem).text = itemView.resources.getString(R.string.baht_with_amount, amount)
            // Compares by amount, so two items with equal amounts both show as checked, and a null
            // selection checks none.
            itemView.findViewById<CheckedTextView>(R.id.amountItem).isChecked = data.amount == selected?.amount
        }
    }
}
