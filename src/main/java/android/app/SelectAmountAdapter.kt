/*
 * Lists amount options with at most one selected. A row whose amount is "MANUAL" gets a
 * manual-input holder, and every other row shows a formatted amount. selectedPosition is -1 when
 * nothing is selected. Each assignment notifies the listener and rebinds all rows, which refreshes
 * the checked marks. Tapping an amount row toggles its selection. The manual row clears the
 * selection and reports a custom-amount click.
 */
package android.app

import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valdenia.customer.qr.R
import kotlin.properties.Delegates

class SelectAmountAdapter : ListAdapter<CardlessAmountModel, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    interface Listener {
        fun onAmountSelected(amount: String)
        fun onCustomAmountClick()
        fun onPositionChanged(position: Int)
    }

    /**
     * Callbacks are skipped while no listener is set.
     */
    private var listener: Listener? = null

    // Set by the host when at least one amount can be chosen.
    var hasActiveItem: Boolean = false

    /**
     * The observable delegate runs on every assignment, even when the value is unchanged. For
     * example, setting -1 while already -1 still calls onPositionChanged and a full rebind.
     */
    var selectedPosition: Int by Delegates.observable(-1) { _, _, position ->
        listener?.onPositionChanged(position)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Both view types inflate the same layout; only the holder class differs.
        val view = inflater.inflate(R.layout.item_select_amount, parent, false)
        return when (viewType) {
            MANUAL_INPUT_TYPE -> ManualAmountViewHolder(view)
            else -> CardlessAmountViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CardlessAmountViewHolder -> {
                val item = getItem(position)
                holder.setAmountText(AmountFormatter.formatRawDecimal(item.amount))
                // A null active flag is treated as enabled.
                holder.setEnabled(item.active ?: true)
                holder.setChecked(position == selectedPosition)
                holder.setOnAmountClickListener {
                    // Tapping the selected row clears it to -1; onAmountSelected fires only
                    // when the row becomes selected. The position is captured at bind time.
                    toggleSelection(position)
                    if (selectedPosition == position) listener?.onAmountSelected(item.amount ?: "")
                }
            }
            is ManualAmountViewHolder -> {
                holder.setOnManualAmountClickListener {
                    selectedPosition = -1
                    listener?.onCustomAmountClick()
                }
            }
        }
    }

    /**
     * "MANUAL" maps to type 0; any other amount, including null, maps to type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).amount) {
            AMOUNT_MANUAL_INPUT -> MANUAL_INPUT_TYPE
            else -> AMOUNT_TYPE
        }
    }

    override fun getItemId(position: Int): Long = position.toLong()

    fun getSelectedItem(): CardlessAmountModel? {
        val pos = selectedPosition
        // -1 yields null; any other value is read straight from the current list.
        return if (pos != -1) getItem(pos) else null
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    private fun toggleSelection(position: Int) {
        // With row 2 selected, tapping row 2 gives -1 and tapping row 3 gives 3.
        selectedPosition = if (position == selectedPosition) -1 else position
    }

    companion object {
        const val AMOUNT_TYPE = 1
        const val MANUAL_INPUT_TYPE = 0
        const val AMOUNT_MANUAL_INPUT = "MANUAL"
    }
}
