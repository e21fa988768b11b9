/*
 * Shows a list of PaymentOption rows in a RecyclerView, using a pay-off message row when an
 * option's type is "totalpayoffamt" and a clickable header row otherwise. replaceItems swaps the
 * whole list and redraws it. onCreateViewHolder captures the Context that both holders use during
 * binding to look up labels and format amounts. Only header rows forward clicks to onItemClick.
 */
package android.app

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valdenia.customer.qr.R

class StudentLoanAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<PaymentOption> = mutableListOf()
    /**
     * Set on each onCreateViewHolder call, so translateType and formatAmount work only after at
     * least one holder has been created.
     */
    private lateinit var context: Context

    /**
     * Defaults to a no-op, so header clicks do nothing until a caller assigns a handler.
     */
    var onItemClick: ((paymentOption: PaymentOption) -> Unit) = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return when (viewType) {
            TYPE_TOTAL_PAY_OFF -> {
                val payOffItemBinding = DataBindingUtil.inflate<PayOffTextBinding>(
                        LayoutInflater.from(parent.context), R.layout.student_loan_pay_off_item, parent, false)
                PayOffViewHolder(payOffItemBinding)
            }
            else -> {
                val itemBinding = DataBindingUtil.inflate<ArrowHeaderBinding>(
                        LayoutInflater.from(parent.context), R.layout.student_loan_item, parent, false)
                HeaderViewHolder(itemBinding)
            }
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The match ignores case, so "TotalPayOffAmt" also selects the pay-off layout.
        return if (items[position].type.equals("totalpayoffamt", true)) {
            TYPE_TOTAL_PAY_OFF
        } else {
            TYPE_HEADER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder)
            holder.bindHeader(position)

        if (holder is PayOffViewHolder)
            holder.bindPayOff(position)
    }

    /**
     * Copies the given list into the adapter's own list and redraws every row, so later changes to
     * the caller's list have no effect.
     */
    fun replaceItems(newStudentLoanList: List<PaymentOption>) {
        items.clear()
        items.addAll(newStudentLoanList)
        notifyDataSetChanged()
    }

    inner class HeaderViewHolder(private val binding: ArrowHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindHeader(position: Int) {
            val item = items[position]
            binding.arrowInfo = item

            with(binding) {
                // Types that translateType does not recognise leave the header text empty.
                headerText.text = translateType(binding.arrowInfo?.type ?: "")
                arrowText.text = formatAmount(binding.arrowInfo?.value.toString())
                executePendingBindings()

                // The click handler captures this row's item, not its position, so it reports the
                // option that was bound here.
                binding.root.setDebouncedClick {
                    onItemClick(item)
                }
            }
        }
    }

    inner class PayOffViewHolder(private val binding: PayOffTextBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindPayOff(position: Int) {
            val item = items[position]
            binding.arrowInfo = item

            with(binding) {
                val typeText = translateType(binding.arrowInfo?.type ?: "")
                val amountText = AmountFormatter.formatRawDecimal(binding.arrowInfo?.value.toString())
                val payOffMessage: Spannable = SpannableString(
                        context.getString(R.string.student_loan_payment_payoff, typeText, amountText)
                )
                // The black span's offsets assume the message starts with typeText, then one
                // character, then amountText. For example, a 10-character type and the amount
                // "1,000.00" colour characters 11 to 19.
                payOffMessage.setSpan(ForegroundColorSpan(Color.BLACK), typeText.length + 1, typeText.length + 1 + amountText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                payOffText.text = payOffMessage
                executePendingBindings()
            }
        }
    }

    private fun translateType(type: String): String {
        // Lower-cases the type before matching, and returns an empty string for any other value.
        return when (type.toLowerCase()) {
            "totalpayoffamt" -> context.getString(R.string.student_loan_payment_option_total_payoff_amount)
            "ระบุเอง" -> context.getString(R.string.student_loan_payment_option_specify)
            "totaltranamount" -> context.getString(R.string.student_loan_payment_option_total_tran_amount)
            "totalaccumbillamt" -> context.getString(R.string.student_loan_payment_option_total_account_bill_amount)
            else -> ""
        }
    }

    /**
     * Puts the formatted decimal into the amount resource pattern.
     */
    private fun formatAmount(amount: String): String {
        return String
                .format(context.getString(R.string.student_loan_payment_option_amount),
                        AmountFormatter.formatRawDecimal(amount))
    }

    companion object {
        /**
         * Used by getItemViewType and onCreateViewHolder to pick between the two row layouts.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_TOTAL_PAY_OFF = 1
    }
}
