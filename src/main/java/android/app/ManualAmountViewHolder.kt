/*
 * Holds the fixed manual-amount cell of a list, reusing the amountItem view: its label is set once
 * at construction, and a caller-supplied no-argument listener runs on each tap of that view.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckedTextView
import com.valdenia.customer.qr.R
import kotlinx.android.extensions.LayoutContainer

class ManualAmountViewHolder(override val containerView: View): RecyclerView.ViewHolder(containerView), LayoutContainer {

    init {
        containerView.findViewById<CheckedTextView>(R.id.amountItem).setText(R.string.btn_cardless_amount_manual)
    }

    /**
     * Assigns click listener
     * @param listener: click listener
     */
    fun setOnManualAmountClickListener(listener: () -> Unit) {
        containerView.findViewById<CheckedTextView>(R.id.amountItem).setOnClickListener { listener() }
    }

}
