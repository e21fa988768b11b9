package android.app

import com.valdenia.customer.qr.R
import android.support.v7.widget.RecyclerView
import android.view.View
import kotlinx.android.extensions.LayoutContainer
import android.widget.CheckedTextView

/**
 * View Holder to display Cardless Amount Adapter Item
 */
class CardlessAmountViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Sets text to the amount cell
     * @param value: desired value
     */
    fun setAmountText(value: CharSequence) {
        // Each call looks the view up by id again, since this holder caches nothing.
        containerView.findViewById<CheckedTextView>(R.id.amountItem).text = value
    }

    /**
     * Sets enabled state of cell
     * @param value: enabled parameter
     */
    fun setEnabled(value: Boolean) {
        containerView.findViewById<CheckedTextView>(R.id.amountItem).isClickable = value
        containerView.findViewById<CheckedTextView>(R.id.amountItem).isEnabled = value
    }

    /**
     * Sets checked state to the item
     * @param value: selected state
     */
    fun setChecked(value: Boolean) {
        // Checked is independent of enabled, so a disabled cell can still show as selected.
        containerView.findViewById<CheckedTextView>(R.id.amountItem).isChecked = value
    }

    /**
     * Assigns click listener
     * @param listener: click listener
     */
    fun setOnAmountClickListener(listener: () -> Unit) {
        // setOnClickListener also makes the view clickable, so whether this or setEnabled runs
        // last decides the final clickable state.
        containerView.findViewById<CheckedTextView>(R.id.amountItem).setOnClickListener { listener() }
    }

}
