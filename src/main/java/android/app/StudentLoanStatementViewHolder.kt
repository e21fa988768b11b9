/*
 * Fills one statement row with a divider, a type icon, a localized description, the transaction
 * code, a reformatted date and an unsigned amount. Views are looked up by id on every bind.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.valdenia.customer.qr.R

class StudentLoanStatementViewHolder(itemView: View)
    : RecyclerView.ViewHolder(itemView) {

    fun bind(data: LoanAcctStatement, position: Int) {
        hideDividerIfFirst(position)
        setIcon(data.tranType.orEmpty())
        setStatementName(data)
        itemView.findViewById<TextView>(R.id.statementAcctName).text = data.tranCode
        itemView.findViewById<TextView>(R.id.tvStatementDate).text = formatDate(data.tranDateTime)
        // Every '-' and '+' in the formatted text is removed; for example "-1,500.00" becomes
        // "1,500.00".
        itemView.findViewById<TextView>(R.id.tvStatementAmount).text = data.tranAmount.formatAmount().replace("[-+]".toRegex(),"")
    }

    /**
     * Non-first rows set the divider visible again because a recycled holder may still carry the
     * hidden state from row 0.
     */
    private fun hideDividerIfFirst(position: Int) {
        if (position == 0) {
            itemView.findViewById<View>(R.id.divider).hide()
        } else {
            itemView.findViewById<View>(R.id.divider).visibility = View.VISIBLE
        }
    }

    private fun setIcon(tranType: String) {
        // Types "3" and "4" share one icon, while "2", empty and unknown types all use the
        // outgoing icon.
        itemView.findViewById<ImageView>(R.id.transactionIcon).
                setImageResource(when (tranType) {
                    "1" -> R.drawable.ic_statement_in
                    "2" -> R.drawable.ic_statement_out
                    "3" -> R.drawable.ic_graduate
                    "4" -> R.drawable.ic_graduate
                    else -> R.drawable.ic_statement_out
                })
    }

    private fun setStatementName(data: LoanAcctStatement) {
        // Only "th" and "en" set the text. For any other language, the TextView keeps whatever the
        // recycled row last held.
        when (AppSession.getDefaultLanguage()) {
            "th" -> itemView.findViewById<TextView>(R.id.statementName).text = data.tranDescTh
            "en" -> itemView.findViewById<TextView>(R.id.statementName).text = data.tranDescEn
        }
    }

    private fun formatDate(date: String?): String {
        // Parses a yyyy-MM-dd HH:mm:ss timestamp and reprints it as dd MMM yy HH:mm:ss; a null
        // date is passed on as an empty string.
        return ThaiDateConfig.dateUtil.
                convertDateFormat("yyyy-MM-dd HH:mm:ss",date.orEmpty(),
                        "dd MMM yy HH:mm:ss")
    }

    companion object {

        /**
         * The infix form lets the adapter write "StudentLoanStatementViewHolder from view".
         */
        infix fun from(view: View): StudentLoanStatementViewHolder {
            return StudentLoanStatementViewHolder(view)
        }
    }
}
