/*
 * Fills one statement_item row from a welfare Transaction. A null amount becomes 0.0, and that
 * single value drives the icon, the colour and the amount text, so a missing amount shows as zero
 * in the Received style. The server date is reparsed and handed to ThaiDateConfig for display, and
 * a null date leaves it blank.
 */
package android.app

import com.valdenia.customer.qr.R
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import java.math.BigDecimal

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class WelfareViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)  {

    /**
     * Server dates arrive as year, month and day run together, a space, then a 24-hour time with
     * seconds.
     */
    private val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyyMMdd HH:mm:ss")
    private val displayDatePattern = "yyyy-MM-dd HH:mm:ss.SSS"

    fun bind(transaction: Transaction) {

        val amount = transaction.amount ?: 0.0
        updateIconAndColor(amount)

        itemView.findViewById<TextView>(R.id.statementName)
            .text = transaction.title

        itemView.findViewById<TextView>(R.id.statementAcctName)
            .text = transaction.description

        itemView.findViewById<TextView>(R.id.tvStatementDate)
            .text = formatDate(transaction.transactionDate)

        itemView.findViewById<TextView>(R.id.tvStatementAmount)
            .apply {
                // BigDecimal.valueOf takes the double's shortest decimal text, so 12.5 becomes
                // 12.5 rather than a long binary expansion.
                text = AmountFormatter.formatAmount(BigDecimal.valueOf(amount))
                visibility = View.VISIBLE
            }

        itemView.findViewById<TextView>(R.id.tvStatementBaht)
            .apply {
                visibility = View.VISIBLE
            }
    }

    private fun updateIconAndColor(amount: Double) {
        val isTransfer = amount > 0
        val transactionType = if (isTransfer) WelfareTransactionType.Transfer else WelfareTransactionType.Received

        itemView.findViewById<ImageView>(R.id.transactionIcon)
            .apply {
                setImageResource(transactionType.getIconResId())
            }

        itemView.findViewById<TextView>(R.id.tvStatementAmount)
            .apply {
                setTextColor(transactionType.getTextColor())
            }
    }

    // Returns an empty string when the server date cannot be parsed
    private fun formatDate(date: String?): String {
        if (date == null) return ""
        return try {
            // The parsed value is rewritten in the same pattern passed as ThaiDateConfig's first
            // argument. The catch below also covers any IllegalArgumentException from that call.
            val dateTime = dateFormatter.parseDateTime(date)
            ThaiDateConfig.formatServerDateTime(
                "yyyy-MM-dd HH:mm:ss.SSS",
                dateTime.toString(displayDatePattern),
                "dd MMM HH:mm:ss"
            )
        } catch (e: IllegalArgumentException) {
            ""
        }
    }
}
