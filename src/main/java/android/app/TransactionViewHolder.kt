/*
 * Fills one statement_item row from a TransactionHistoryModel. The title, description and date
 * text go in unchanged, AmountFormatter formats the amount, and the sign of the amount picks the
 * icon and text colour through TransactionDirection.
 */
package android.app

import com.valdenia.customer.qr.R
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import java.math.BigDecimal

class TransactionViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(transaction: TransactionHistoryModel) {

        // A null amount is treated as zero, so a recycled view never keeps the icon and colour of
        // its previous row.
        updateIconAndColor(transaction.amount ?: BigDecimal.ZERO)

        itemView.findViewById<TextView>(R.id.statementName)
            .text = transaction.title

        itemView.findViewById<TextView>(R.id.statementAcctName)
            .text = transaction.description

        itemView.findViewById<TextView>(R.id.tvStatementDate)
            .text = transaction.transactionDate

        itemView.findViewById<TextView>(R.id.tvStatementAmount)
            .apply {
                // The formatter gets the original, possibly null amount, while the icon and colour
                // use the zero substitute.
                text = AmountFormatter.formatAmount(transaction.amount)
                visibility = View.VISIBLE
            }

        itemView.findViewById<TextView>(R.id.tvStatementBaht)
            .apply {
                visibility = View.VISIBLE
            }
    }

    private fun updateIconAndColor(amount: BigDecimal) {
        // The comparison uses BigDecimal ordering, which ignores scale. So 0.00 is not greater
        // than 0.0 and zero counts as Received, 5.00 counts as Transfer, and negatives count as
        // Received.
        val isTransfer = amount > BigDecimal(0.0.toString())
        val transactionType = if (isTransfer) TransactionDirection.Transfer else TransactionDirection.Received

        itemView.findViewById<ImageView>(R.id.transactionIcon)
            .apply {
                setImageResource(transactionType.getIconResId())
            }

        itemView.findViewById<TextView>(R.id.tvStatementAmount)
            .apply {
                setTextColor(transactionType.getTextColor())
            }
    }
}
