/*
 * A cancelable dialog lists amounts in a two-column grid. It registers itself as the adapter's
 * listener, so tapping an amount passes it on to this dialog's own OnSelectionListener and then
 * dismisses the dialog.
 */
package android.app

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Window

import com.valdenia.customer.qr.R

class AmountSelectionDialog(context: Context) : BaseDialog(context), AmountAdapter.OnAmountSelectedListener {

    private var listener: OnSelectionListener? = null
    private val amountAdapter = AmountAdapter()

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.selection_dialog)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        amountAdapter.setOnAmountSelectedListener(this)
        findViewById<RecyclerView>(R.id.itemRecycler).layoutManager = GridLayoutManager(context, 2)
        findViewById<RecyclerView>(R.id.itemRecycler).invalidateItemDecorations()
        findViewById<RecyclerView>(R.id.itemRecycler).adapter = amountAdapter
    }

    /**
     * Dismisses even when no OnSelectionListener has been set.
     */
    override fun onAmountSelected(selectedItem: AmountItem, position: Int) {
        listener?.onSelectionConfirmed(selectedItem, position)
        dismiss()
    }

    fun setItems(list: ArrayList<AmountItem>) {
        // Copies the list, so later changes to the caller's list do not reach the adapter until
        // setItems is called again.
        amountAdapter.itemList = ArrayList(list)
        amountAdapter.notifyDataSetChanged()
    }

    fun setOnSelectionListener(listener: OnSelectionListener) {
        this.listener = listener
    }

    interface OnSelectionListener {
        fun onSelectionConfirmed(selectedItem: AmountItem, position: Int)
    }

    /**
     * selectAmount already calls back into onAmountSelected, so a programmatic selection also
     * reports to the listener and dismisses the dialog.
     */
    fun selectItem(position: Int) {
        amountAdapter.selectAmount(position)
        amountAdapter.notifyDataSetChanged()
    }
}
