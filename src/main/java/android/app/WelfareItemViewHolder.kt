/*
 * Binds one benefit to a row: title, description, formatted amount and maximum, and a progress bar
 * filled by amount over maximum. After the progress is set, the row switches between a normal and
 * a fully-used look depending on whether the bar reads zero. updateBenefitState reads the bar, so
 * it must run after the progress assignment.
 */
package android.app

import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.valdenia.customer.qr.R

class WelfareItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Captured once when the holder is created, so a recycled row leaving the fully-used look gets
     * its original description colors back.
     */
    private val defaultDescriptionColors = itemView.findViewById<TextView>(R.id.descriptionTv).textColors
    
    fun bind(welfare: BenefitModel) {
        itemView.findViewById<TextView>(R.id.titleWelfareTv).text = welfare.title
        itemView.findViewById<TextView>(R.id.descriptionTv).text = welfare.description
        itemView.findViewById<TextView>(R.id.tvAmount).text = AmountFormatter.formatRawDecimal(welfare.amount)
        val amountMax = formatAmountMax(welfare.maxAmount)
        itemView.findViewById<TextView>(R.id.tvAmountMax).text = itemView.context.getString(R.string.balance_amount_max, amountMax)
        val amount: Int = welfare.amount?.toFloat()?.toInt() ?:0
        // A missing or zero maximum becomes 1 so the division cannot fail; decimals are truncated,
        // so 150.75 becomes 150.
        val amountMaxBenefit: Int = welfare.maxAmount?.toFloat()?.toInt()?.takeIf { it != 0 } ?:1
        val progressBar = itemView.findViewById<ProgressBar>(R.id.amountProgressBar)
        // Integer arithmetic: amount 30, maximum 120 and a bar max of 100 give 30 * 100 / 120 =
        // 25.
        progressBar.progress = amount * progressBar.max/amountMaxBenefit
        updateBenefitState(welfare.iconName)
    }

    private fun formatAmountMax(amount: String?): String {
        // A null or blank maximum is shown as 0 instead of being passed to the formatter.
        return if (amount .isNullOrBlank()) {
            "0"
        } else {
            AmountFormatter.formatRawDecimal(amount)
        }
    }

    // An empty progress bar means the benefit is used up: show the disabled icon variant
    private fun updateBenefitState(iconName: String) {
        if (itemView.findViewById<ProgressBar>(R.id.amountProgressBar).progress == 0) {
            itemView.findViewById<ConstraintLayout>(R.id.balanceWelfateItemLayout).hide()
            itemView.findViewById<TextView>(R.id.tvBenefitIsFully).show()
            itemView.findViewById<TextView>(R.id.descriptionTv)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.colorA3))
            itemView.findViewById<ImageView>(R.id.imgDevice).setImageResource(ResourceUtils.getIconResOrDefault(itemView.context,iconName + "_disible"))
        }
        else{
            itemView.findViewById<ConstraintLayout>(R.id.balanceWelfateItemLayout).show()
            itemView.findViewById<TextView>(R.id.tvBenefitIsFully).hide()
            itemView.findViewById<TextView>(R.id.descriptionTv).setTextColor(defaultDescriptionColors)
            itemView.findViewById<ImageView>(R.id.imgDevice).setImageResource(ResourceUtils.getIconResOrDefault(itemView.context,iconName))

        }
    }
}
