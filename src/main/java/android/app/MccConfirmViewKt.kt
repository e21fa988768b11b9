/*
 * Fills the MCC confirm screen from the activity's intent and wires its PIN pad to PIN validation.
 * The model extra is first stored in activity.standardTransferSubmitRes, and the exchange-rate
 * binding then reads it back from that field, so bindIntentModel must run before
 * bindExchangeRates. The rate binding shows both currencies, a one-unit rate line against THB and
 * the two amounts. The PIN pad takes six digits and, once they are all entered, shows a loading
 * view and hands the PIN to the activity's validatePinPresenter.
 */
package android.app

import android.os.Parcelable
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.mcc.confirm.MccConfirmActivity
import kotlinx.android.synthetic.main.activity_mcc_confirm.*

/**
 * Perform the initial MCC confirm view. Calls the given [activity]'s exchange and PIN APIs.
 */
fun setupView(activity: MccConfirmActivity) {
    bindIntentModel(activity)
    bindExchangeRates(activity)
    bindPinPad(activity)
}

private fun bindIntentModel(activity: MccConfirmActivity) {
    // A missing extra comes back as null, and the non-null cast below then throws, so the screen
    // needs this extra to open.
    val model = activity.intent.getParcelableExtra<Parcelable>("EXTRA_MODEL")
    activity.standardTransferSubmitRes = model as StandardTransferSubmitModel
}

private fun bindExchangeRates(activity: MccConfirmActivity) {
    val model = activity.standardTransferSubmitRes

    // A null currency code is passed to the icon lookup as an empty string.
    activity.ivMccFlagFrom.setImageResource(Currency.getRoundIcon(model.getFromAccountCurrencyCode() ?: ""))
    activity.ivMccFlagTo.setImageResource(Currency.getRoundIcon(model.getToAccountCurrencyCode() ?: ""))
    activity.tvMccConfirmFrom.text = model.getFromAccountCurrencyCode()
    activity.tvMccConfirmTo.text = model.getToAccountCurrencyCode()

    // Picks the non-THB side for the rate line: THB to JPY gives JPY, and USD to THB gives USD; if
    // both sides are THB, the result is THB.
    val currencyCode = if (model.getFromAccountCurrencyCode() == "THB") model.getToAccountCurrencyCode() else model.getFromAccountCurrencyCode()

    //exchange rate
    val exchangeRate = model.getExchangeRate()?.toDoubleOrNull() ?: 0.0
    // JPY and HKD use the 4-digit rate string and every other code uses the 2-digit one, matched
    // case-insensitively; a missing or unparseable rate is shown as 0.0.
    val exchangeRateText = when {
        currencyCode.equals("JPY", true) -> {
            activity.getString(R.string.mcc_exchange_rate_4_digit, "1", currencyCode, exchangeRate, "THB")
        }
        currencyCode.equals("HKD", true) -> {
            activity.getString(R.string.mcc_exchange_rate_4_digit, "1", currencyCode, exchangeRate, "THB")
        }
        else -> {
            activity.getString(R.string.mcc_exchange_rate_2_digit, "1", currencyCode, exchangeRate, "THB")
        }
    }
    activity.tvMccConfirmExchangeRate.text = exchangeRateText

    activity.exchangeAmount.apply {
        amountFrom = AmountFormatter.formatRawDecimal(model.getAmount())
        amountTo = AmountFormatter.formatRawDecimal(model.getMccAmount())
        currencyFrom = model.getFromAccountCurrencyCode()
        currencyTo = model.getToAccountCurrencyCode()
    }
}

private fun bindPinPad(activity: MccConfirmActivity) {
    // The indicator length has to match the six digits the pin view collects before its lock
    // listener fires.
    activity.indicatorTransferConfirm.setPinLength(6)

    activity.transferConfirmPinView.asPinMode().attachIndicatorDots(activity.indicatorTransferConfirm)
    activity.transferConfirmPinView.setPinLockListener { pin ->
        activity.showLoadingView(R.string.loading_text_validate)
        activity.validatePinPresenter.validatePin(pin)
    }

    // Returning false leaves the touch to the scroll view and lets its parents intercept gestures
    // again.
    activity.transferConfirmScrollView.setOnTouchListener { _, _ ->
        activity.transferConfirmScrollView.requestDisallowInterceptTouchEvent(false)
        false
    }
}
