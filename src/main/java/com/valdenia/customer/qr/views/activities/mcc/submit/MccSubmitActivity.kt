/*
 * Drives a currency exchange input screen: on each resume it loads the receiver profile for the
 * stored account, then the exchange rate for the stored currency, and renders both sides of the
 * exchange with the rate. The direction lives in exchangeMode, and changing it swaps the model's
 * from and to sides, re-renders and clears the typed amount. Presenters call back through the view
 * interfaces: a profile result triggers the rate load, rates rebuild the model, and a quote opens
 * the confirm screen. Account, currency, profile, model and direction are written to and read back
 * from the saved instance state.
 */
package com.valdenia.customer.qr.views.activities.mcc.submit

import android.app.TransferResult
import android.app.Currency
import android.app.ExchangeDirection
import android.app.ExchangeViewModel
import android.app.MccExchangeRate
import android.app.StandardTransferSubmitModel
import android.app.AppSession
import android.app.KeyboardHelper
import android.app.AmountFormatter
import android.app.MccReceiptPresenter
import android.app.MccReceiptView
import android.app.setupView
import android.app.TransferPresenter
import android.app.StandardTransferReceiverProfileView
import android.app.ExchangePresenter
import android.app.ExchangeView
import android.app.removeComma
import android.os.Bundle
import android.view.Menu

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.service.ServiceException
import com.valdenia.customer.qr.views.activities.mcc.confirm.MccConfirmActivity

import kotlin.properties.Delegates
import kotlin.reflect.KProperty

import kotlinx.android.synthetic.main.activity_mcc_submit.*
import org.jetbrains.anko.startActivity

class MccSubmitActivity : BaseActivity(), MccReceiptView, StandardTransferReceiverProfileView, ExchangeView {

    /**
     * Starts at R.string.no_track and is replaced by the buying or selling title; optionalTitleRes
     * reads it on each access.
     */
    var titleResId: Int? = R.string.no_track
    override val optionalTitleRes: Int? get() = titleResId
    override var clickEventId: Int? = null

    /**
     * Set only by showBuyingLabels and showSellingLabels, each of which sets all five ids
     * together, so they describe the same direction.
     */
    var changeLabelResId: Int? = null
        private set
    var amountLabelResId: Int? = null
        private set
    var doneLabelResId: Int? = null
        private set

    /* Presenters */
    private lateinit var standardTransferGetReceiverProfilePresenter: TransferPresenter
    private lateinit var mccGetExchangeRatePresenter: MccReceiptPresenter
    lateinit var standardTransferSubmitPresenter: ExchangePresenter

    /**
     * Never reassigned in this class; titleRes returns it.
     */
    private var headerResId: Int = R.string.header_mcc_input_amount
    /**
     * Empty until setExchangeAccount or a restored state fills it; onPostResume sends it to the
     * profile lookup on each resume.
     */
    private var exchangeAccount: String = ""
    private var exchangeCurrency: String = ""
    /**
     * Replaced by each profile result and passed to createDetail when rates arrive.
     */
    private var exchangeProfile = TransferResult()
    var exchangeModel = ExchangeViewModel()
        private set
    /**
     * Starts as BUYING; every assignment runs onExchangeModeChanged, which acts only when the
     * value actually changes.
     */
    var exchangeMode: ExchangeDirection by Delegates.observable(ExchangeDirection.BUYING, this::onExchangeModeChanged)

    companion object {
        const val EXTRA_MODEL = "EXTRA_MODEL"
        const val EXTRA_CURRENCY = "EXTRA_CURRENCY"
        const val EXCHANGE_PROFILE = "EXCHANGE_PROFILE"
        const val EXCHANGE_ACCOUNT = "EXCHANGE_ACCOUNT"
        const val EXCHANGE_CURRENCY = "EXCHANGE_CURRENCY"
        const val EXCHANGE_MODE = "EXCHANGE_MODE"
    }

    override val titleRes: Int get() = headerResId

    fun setExchangeAccount(account: String) {
        exchangeAccount = account
    }

    fun getExchangeCurrency(): String = exchangeCurrency

    fun setExchangeCurrency(currency: String) {
        exchangeCurrency = currency
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mcc_submit)

        mccGetExchangeRatePresenter = MccReceiptPresenter(this)
        standardTransferGetReceiverProfilePresenter = TransferPresenter(this)
        standardTransferSubmitPresenter = ExchangePresenter(this)

        setupView()
    }

    override fun onPostResume() {
        super.onPostResume()
        // Runs on every resume, so returning to this screen fetches the profile again and then,
        // through showTransferResult, the rate.
        standardTransferGetReceiverProfilePresenter.transfer(AppSession.getAccountId(), exchangeAccount)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_transfer, menu)
        return true
    }

    /**
     * Finishes directly instead of calling super.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun showRates(exchangeRateModel: MccExchangeRate) {
        val fromBalanceTitle = exchangeModel.fromBalanceTitle
        val toBalanceTitle = exchangeModel.toBalanceTitle
        // createDetail builds a fresh model from the rate and profile, so the balance titles read
        // above are copied onto it; without that they would be lost on every rate reload.
        exchangeModel = exchangeMode.createDetail(exchangeRateModel, exchangeProfile)
        exchangeModel.fromBalanceTitle = fromBalanceTitle
        exchangeModel.toBalanceTitle = toBalanceTitle
        renderExchangeModel(exchangeModel)
        refreshExchangeAmount()
        // Focus and keyboard go to the amount field once the rate is shown.
        etAmount.requestFocus()
        KeyboardHelper.showKeyboard(currentFocus ?: etAmount)
    }

    /**
     * Unlike showError, dismissing this dialog also closes the screen.
     */
    override fun showError3(error: ServiceException) {
        showErrorDialog(error, R.string.DIALOG_BTN_OK) {
            it.dismiss()
            finish()
        }
    }

    override fun showTransferResult(profileResponseModel: TransferResult) {
        // Stored before the rate load because showRates reads it when the rate arrives.
        exchangeProfile = profileResponseModel
        mccGetExchangeRatePresenter.loadExchangeRate(exchangeCurrency)
    }

    override fun showError(error: ServiceException) {
        showErrorDialog(error, R.string.DIALOG_BTN_OK) { it.dismiss() }
    }

    override fun showQuote(standardTransferSubmitModel: StandardTransferSubmitModel) {
        startConfirmActivity(standardTransferSubmitModel)
    }

    private fun startConfirmActivity(model: StandardTransferSubmitModel) {
        // The confirm screen gets the quote model, the target currency and account from the
        // current exchange model, and the submit presenter's status.
        startActivity<MccConfirmActivity>(
                MccSubmitActivity.EXTRA_MODEL to model,
                MccSubmitActivity.EXTRA_CURRENCY to exchangeModel.toCurrencyCode,
                "TO_ACCT_ID" to exchangeModel.toAccount,
                "EXTRA_CARD_STATUS" to standardTransferSubmitPresenter.status)
    }

    // "5656": the exchange rate changed since it was loaded, so it is fetched again
    override fun showQuoteError(error: ServiceException) = when (error.errorCode) {
        "5656" -> showDialogWithCallback(R.string.DIALOG_EXCHANGE_RATE_IS_CHANGE) {
            mccGetExchangeRatePresenter.loadExchangeRate(exchangeCurrency)
        }
        else -> showErrorDialog(error, R.string.DIALOG_BTN_OK) { it.dismiss() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keys match those read back in onRestoreInstanceState; the direction is stored as its
        // ordinal.
        outState?.putParcelable(EXTRA_MODEL, exchangeModel)
        outState?.putParcelable(EXCHANGE_PROFILE, exchangeProfile)
        outState?.putString(EXCHANGE_ACCOUNT, exchangeAccount)
        outState?.putString(EXCHANGE_CURRENCY, exchangeCurrency)
        outState?.putInt(EXCHANGE_MODE, exchangeMode.ordinal)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState?.run {
            exchangeProfile = this.getParcelable<TransferResult>(EXCHANGE_PROFILE)
                    ?: TransferResult()
            exchangeAccount = this.getString(EXCHANGE_ACCOUNT) ?: ""
            exchangeCurrency = this.getString(EXCHANGE_CURRENCY) ?: ""
            // getInt returns 0 when the key is missing, which picks the first constant; an ordinal
            // outside the enum's range falls back to BUYING.
            val modeOrdinal = this.getInt(EXCHANGE_MODE)
            // This assignment fires onExchangeModeChanged, which swaps the still-blank model and
            // clears the amount input when the restored mode differs from the current one; the
            // saved model is assigned after it.
            exchangeMode = if (modeOrdinal >= 0 && modeOrdinal <= ExchangeDirection.values().lastIndex) {
                ExchangeDirection.values()[modeOrdinal]
            } else {
                ExchangeDirection.BUYING
            }
            exchangeModel = this.getParcelable<ExchangeViewModel>(EXTRA_MODEL) ?: ExchangeViewModel()
            // Only selling is redrawn here; in either case the fetch in onPostResume later
            // rebuilds the model through showRates, keeping the restored balance titles.
            if (exchangeMode == ExchangeDirection.SELLING) {
                renderExchangeModel(exchangeModel)
                showSellingLabels()
            }
        }
    }

    private fun onExchangeModeChanged(property: KProperty<*>, oldValue: ExchangeDirection, newValue: ExchangeDirection) {
        // Same-value assignments, such as restoring BUYING over the initial BUYING, leave the
        // model and the input untouched.
        if (oldValue != newValue) {
            exchangeModel.swapFromAndTo()
            renderExchangeModel(exchangeModel)
            clearAmount()
        }
    }

    private fun renderExchangeModel(model: ExchangeViewModel) {
        imgFrom.setImageResource(Currency.getRoundIcon(model.fromCurrencyCode))
        tvMccTypeFrom.text = model.fromCurrencyCode
        tvMccTypeFromDesc.text = model.fromCurrencyCodeDesc
        tvAcctBalanceTitle.setText(model.fromBalanceTitle)
        tvAcctBalance.text = String.format("%s %s", AmountFormatter.formatRawDecimal(model.fromBalance), model.fromCurrencyCode)
        imgTo.setImageResource(Currency.getRoundIcon(model.toCurrencyCode))
        tvMccTypeTo.text = model.toCurrencyCode
        tvMccTypeToDesc.text = model.toCurrencyCodeDesc
        tvBagBalanceTitle.setText(model.toBalanceTitle)
        tvBagBalance.text = String.format("%s %s", AmountFormatter.formatRawDecimal(model.toBalance), model.toCurrencyCode)
        // Compared case-insensitively: an exchangeTo of "jpy" or "HKD" picks the 4-digit rate
        // string, any other code the 2-digit one.
        val rateStringId = if (model.exchangeTo.equals("JPY", true) || model.exchangeTo.equals("HKD", true)) {
            R.string.mcc_exchange_rate_4_digit
        } else {
            R.string.mcc_exchange_rate_2_digit
        }
        // Passes "1", exchangeTo, the rate and exchangeFrom as the format arguments, in that
        // order.
        tvMccRate.text = getString(rateStringId, "1", model.exchangeTo, model.fromExchangeRate, model.exchangeFrom)
    }

    private fun refreshExchangeAmount() {
        val input = getAmountInput()
        if (input.isEmpty()) {
            tvExchangeAmount.text = "0"
        } else {
            updateExchangeAmount(input)
        }
    }

    fun updateExchangeAmount(amount: String) {
        // The direction's calculate combines the typed amount with fromExchangeRate; the Double
        // result is formatted through its string form.
        val calculated = exchangeMode.calculate(amount.toDouble(), exchangeModel.fromExchangeRate)
        tvExchangeAmount.text = AmountFormatter.formatRawDecimal(calculated.toString())
    }

    fun refreshExchangeMode() {
        // This assignment runs onExchangeModeChanged, swapping the model and clearing the amount,
        // before the labels are switched.
        exchangeMode = exchangeMode.getOpposite()
        when (exchangeMode) {
            ExchangeDirection.BUYING -> showBuyingLabels()
            ExchangeDirection.SELLING -> showSellingLabels()
        }
    }

    fun getAmountInput(): String {
        return etAmount.text.toString().removeComma()
    }

    fun getExchangeAmountText(): String {
        return tvExchangeAmount.text.toString().removeComma()
    }

    override fun clearAmount() {
        etAmount.setText("")
        // The converted amount is reset along with the input so it does not keep a value from the
        // old amount.
        tvExchangeAmount.setText("0")
        etAmount.requestFocus()
        // Falls back to etAmount when nothing holds focus.
        KeyboardHelper.showKeyboard(currentFocus ?: etAmount)
    }

    override fun enableSubmit() {
        // Disables the change icon, then flips direction, which swaps the model, clears the amount
        // and switches the labels.
        icMccChange.isEnabled = false
        refreshExchangeMode()
    }

    override fun disableSubmit() {
        // Switches the labels to buying without changing exchangeMode or the model.
        showBuyingLabels()
    }

    private fun showBuyingLabels() {
        // Sets all five label and tracking ids for buying before running the prefixed tracking,
        // which comes last.
        titleResId = R.string.travel_card_buy
        clickEventId = R.string.travel_card_buy_back
        changeLabelResId = R.string.travel_card_buy_change
        amountLabelResId = R.string.travel_card_buy_amt
        doneLabelResId = R.string.travel_card_buy_done
        launchPrefixedTracking()
    }

    private fun showSellingLabels() {
        // Selling counterpart of showBuyingLabels, also called after a restore in selling mode.
        titleResId = R.string.travel_card_sell
        clickEventId = R.string.travel_card_sell_back
        changeLabelResId = R.string.travel_card_sell_change
        amountLabelResId = R.string.travel_card_sell_amt
        doneLabelResId = R.string.travel_card_sell_done
        launchPrefixedTracking()
    }
}
