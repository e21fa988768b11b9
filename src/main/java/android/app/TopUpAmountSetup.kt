/*
 * Sets up the top-up amount screen by binding its buttons and then its texts. This reads mDialog,
 * balanceInfo, productInfo and analyticsTracker from the activity, so these must be set before
 * setupView runs. Each button logs a click to two analytics channels, then either opens the amount
 * dialog or submits the selected amount. The text step fills the icon, the title and up to four
 * reference lines, and it loads the amount items into the dialog.
 */
package android.app

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.topup.payment.select.TopUpPaymentSelectAmountActivity

fun TopUpPaymentSelectAmountActivity.setupView() {
    bindButtons(this)
    bindTexts(this)
}


private fun bindButtons(activity: TopUpPaymentSelectAmountActivity) {
    activity.findViewById<Button>(R.id.btnSelectTopupAmount).setOnClickListener {
        val language = AppSession.getDefaultLanguage()
        // A language of "TC" picks the gwallet event name, and any other language, null included,
        // picks the bill_amt one. The same name goes to both channels.
        val eventName = if (language != "TC") R.string.bill_amt_select_amt else R.string.gwallet_billamt_amt

        Analytics.logEvent(R.string.event_click, eventName)
        AnalyticsHelper.sendEventFromResources(activity.analyticsTracker, R.string.event_click, eventName)

        activity.mDialog.show()
    }

    activity.findViewById<Button>(R.id.btnNextTopupSelect).setOnClickListener {
        val language = AppSession.getDefaultLanguage()
        val eventName = if (language != "TC") R.string.bill_amt_next else R.string.gwallet_billamt_next

        Analytics.logEvent(R.string.event_click, eventName)
        AnalyticsHelper.sendEventFromResources(activity.analyticsTracker, R.string.event_click, eventName)

        // A null selected amount is submitted as an empty string.
        activity.submitPresenter.submitAmount(
            activity.selectedAmount.amount.orEmpty(),
            activity.balanceInfo
        )
    }
}

private fun bindTexts(activity: TopUpPaymentSelectAmountActivity) {
    activity.findViewById<ImageView>(R.id.icTopupRef).setImageResource(
        ResourceUtils.getIconResOrDefault(activity, activity.productInfo.abbreviation.toString()))

    val tvName = activity.findViewById<TextView>(R.id.tvTopupName)
    tvName.text = activity.balanceInfo.title

    val tvRef1 = activity.findViewById<TextView>(R.id.tvTopupRef1)
    setRefText(tvRef1, activity.balanceInfo.ref1Value, activity.balanceInfo.ref1Label)
    // Ref1 is processed for every category. Refs 2 to 4 are processed only when categoryId is not
    // "38", and a null categoryId also counts as not "38".
    if (activity.balanceInfo.categoryId != "38") {
        val tvRef2 = activity.findViewById<TextView>(R.id.tvTopupRef2)
        setRefText(tvRef2, activity.balanceInfo.ref2Value, activity.balanceInfo.ref2Label)

        val tvRef3 = activity.findViewById<TextView>(R.id.tvTopupRef3)
        setRefText(tvRef3, activity.balanceInfo.ref3Value, activity.balanceInfo.ref3Label)

        val tvRef4 = activity.findViewById<TextView>(R.id.tvTopupRef4)
        setRefText(tvRef4, activity.balanceInfo.ref4Value, activity.balanceInfo.ref4Label)
    }

    // A null amountItems gives the dialog an empty list.
    val list = activity.balanceInfo.amountItems?.toArrayList() ?: ArrayList()

    activity.mDialog.setItems(list)
}

private fun setRefText(view: TextView, refValue: String?, refLabel: String?) {
    // A line is shown only when both label and value are non-empty, e.g. label "Ref" and value
    // "A1" give "Ref: A1". Otherwise the view is left as the layout set it.
    if (!refLabel.isNullOrEmpty() && !refValue.isNullOrEmpty()) {
        ViewUtils.show(view)
        view.text = String.format("%s: %s", refLabel, refValue)
    }
}
