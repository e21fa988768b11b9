/*
 * Fills one statement row: icon and amount colour by the amount's sign, description by app
 * language, account name, formatted date and amount. The amount is hidden only for salary rows
 * when the adapter asks. Date and time arrive as separate strings and are reformatted in two
 * steps.
 */
package android.app

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valdenia.customer.qr.R
import java.math.BigDecimal
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class StatementViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val salaryTypes = arrayOf("SALARY")

    private val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyyMMdd HH:mm:ss")

    private val displayDatePattern = "yyyy-MM-dd HH:mm:ss.SSS"

    private val negativeColor = Color.parseColor("#F5A623")
    private val positiveColor = Color.parseColor("#57B0B9")

    fun bind(data: AccountStatementModel, amountVisibility: Int) {
        val amount = data.transAmt
        // Zero counts as outgoing: only amounts strictly above zero get the incoming icon and the
        // positive colour.
        val iconResId = if (amount > BigDecimal.ZERO) R.drawable.ic_statement_in else R.drawable.ic_statement_out
        itemView.findViewById<ImageView>(R.id.transactionIcon).setImageResource(iconResId)

        val amountColor = if (amount > BigDecimal.ZERO) positiveColor else negativeColor
        itemView.findViewById<TextView>(R.id.tvStatementAmount).setTextColor(amountColor)
        bindStatementName(data)
        bindAmountVisibility(amountVisibility, data.narrative)
        itemView.findViewById<TextView>(R.id.statementAcctName).text = data.narrative
        // A null date or time becomes an empty string; parsing then fails and the date text is
        // empty.
        itemView.findViewById<TextView>(R.id.tvStatementDate).text = formatDate(data.transDt.orEmpty(), data.transTime.orEmpty())
        itemView.findViewById<TextView>(R.id.tvStatementAmount).text = AmountFormatter.formatAmount(amount)
    }

    private fun bindStatementName(data: AccountStatementModel) {
        // Only "en" and "th" set the name; any other language code leaves the text unchanged.
        when (AppSession.getDefaultLanguage()) {
            "en" -> itemView.findViewById<TextView>(R.id.statementName).text = data.transDescEn
            "th" -> itemView.findViewById<TextView>(R.id.statementName).text = data.transDescTh
        }
    }

    // Only salary entries take the requested visibility; all others stay visible
    private fun bindAmountVisibility(visibility: Int, accountName: String?) {
        // A case-insensitive substring test on the narrative, so "Monthly salary" matches; a null
        // narrative never does.
        val hasSalaryType = accountName != null && salaryTypes.any { accountName.contains(it, ignoreCase = true) }
        val amountVisibility = if (hasSalaryType) visibility else View.VISIBLE
        itemView.findViewById<TextView>(R.id.tvStatementAmount).visibility = amountVisibility
        itemView.findViewById<TextView>(R.id.tvStatementBaht).visibility = amountVisibility
    }

    private fun formatDate(date: String, time: String): String {
        var formatted = ""
        try {
            // Date and time are joined with one space to fit dateFormatter's pattern; the parsed
            // value is rendered in displayDatePattern before ThaiDateConfig converts it to dd MMM
            // HH:mm:ss.
            val dateTime = date.plus(" ").plus(time)
            val datital = dateFormatter.parseDateTime(dateTime).toString(displayDatePattern)
            formatted = ThaiDateConfig.formatServerDateTime(displayDatePattern, datital, "dd MMM HH:mm:ss")
        } catch (e: IllegalArgumentException) {

        }
        // If parsing or formatting threw IllegalArgumentException, formatted is still the empty
        // string here.
        return formatted
    }
}
