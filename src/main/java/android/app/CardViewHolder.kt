/*
 * Fills one card row from a MyCardItemModel: holder name, a localized status label, the formatted
 * card number, and a background chosen by card type. formatStatus turns the two-digit status code
 * into the label that the mcc_card_status template wraps.
 */
package android.app

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.TextView
import com.valdenia.customer.qr.R

class CardViewHolder(itemView: View) : BaseCardViewHolder(itemView) {

    /**
     * Taken once from the row view at construction, then reused for every string lookup in bind
     * and formatStatus.
     */
    private var context: Context = itemView.context

    override fun bind(item: MyCardItemModel, position: Int) {
        itemView.apply {
            findViewById<TextView>(R.id.tvMyCardName).text = item.cardHolderName
            findViewById<TextView>(R.id.tvMyCardStatus).text =
                context.getString(R.string.mcc_card_status,formatStatus(item.cardStatus))
            findViewById<TextView>(R.id.tvMyCardNo).text =
                AnyIdValue(AnyIdType.CARD_NUMBER, item.cardNo.toString()).formattedId
            // An empty card type gets its own background, separate from the default used for any
            // other unmatched type.
            when (item.cardType) {
                "" -> {
                    findViewById<ConstraintLayout>(R.id.layoutContainer).setBackgroundResource(R.drawable.bg_item_debitprecious_card)
                }
                "VDB" -> {
                    findViewById<ConstraintLayout>(R.id.layoutContainer).setBackgroundResource(R.drawable.bg_item_debit_card)
                }
                "PREPAID" -> {
                    // Runs after the holder name was set above, so prepaid cards show the travel
                    // card title instead of the holder's name.
                    findViewById<TextView>(R.id.tvMyCardName).setText(R.string.krungthai_travel_card)
                    findViewById<ConstraintLayout>(R.id.layoutContainer).setBackgroundResource(R.drawable.bg_item_prepaid_card)
                }
                else -> {
                    findViewById<ConstraintLayout>(R.id.layoutContainer).setBackgroundResource(R.drawable.bg_item_default_card)
                }
            }
        }
    }

    // The raw status code is appended to blocked statuses only in the UAT environment
    private fun formatStatus(status:String?):String{
        // Compares two fixed strings; as written they differ, so codeMessage is empty and blocked
        // labels carry no bracketed code.
        val hasQACode = "PRODUCTION" == "UAT"
        val codeMessage:String = if(hasQACode) "[$status]" else ""
        // Several codes share the blocked label, e.g. "01" and "17" both give
        // mcc_card_status_blocked plus codeMessage; a null or unknown code gives "", so the status
        // template is filled with an empty value.
        return when(status){
            "00"->context.getString(R.string.mcc_card_status_open)
            "01"-> context.getString(R.string.mcc_card_status_blocked) +codeMessage
            "02"->context.getString(R.string.mcc_card_status_blocked) +codeMessage
            "03"->context.getString(R.string.mcc_card_status_blocked) +codeMessage
            "04"->context.getString(R.string.mcc_card_status_blocked) +codeMessage
            "05"->context.getString(R.string.mcc_card_status_expired)
            "06"->context.getString(R.string.mcc_card_status_dead_claim)
            "07"->context.getString(R.string.mcc_card_status_close)
            "08"->context.getString(R.string.mcc_card_status_blocked) +codeMessage
            "09"->context.getString(R.string.mcc_card_status_renew)
            "10"->context.getString(R.string.mcc_card_status_blocked) +codeMessage
            "11"->context.getString(R.string.mcc_card_status_pre_issue)
            "12"->context.getString(R.string.mcc_card_status_blocked) +codeMessage
            "13"->context.getString(R.string.mcc_card_status_order_pending)
            "14"->context.getString(R.string.mcc_card_status_hold_annual_fee)
            "15"->context.getString(R.string.mcc_card_status_locked_card)
            "16"->context.getString(R.string.mcc_card_status_group_risk)
            "17"->context.getString(R.string.mcc_card_status_blocked) +codeMessage
            else ->""
        }
    }

}
