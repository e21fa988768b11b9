package com.valdenia.customer.qr.views.activities.mcc.submit

import android.app.dsj
import android.app.dvw
import android.app.dvx
import android.app.dws
import android.app.dww
import android.app.dxd
import android.app.AppSession
import android.app.ebu
import android.app.ecj
import android.app.egl
import android.app.egm
import android.app.ego
import android.app.egp
import android.app.egq
import android.app.egr
import android.app.egs
import android.app.ey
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

class MccSubmitActivity : BaseActivity(), egm, egq, egs {

    override var titleResId: Int? = R.string.no_track
    override var clickEventId: Int? = null

    var changeLabelResId: Int? = null
        private set
    var amountLabelResId: Int? = null
        private set
    var doneLabelResId: Int? = null
        private set

    /* Presenters */
    private lateinit var standardTransferGetReceiverProfilePresenter: egp
    private lateinit var mccGetExchangeRatePresenter: egl
    lateinit var standardTransferSubmitPresenter: egr

    private var headerResId: Int = R.string.header_mcc_input_amount
    private var exchangeAccount: String = ""
    private var exchangeCurrency: String = ""
    private var exchangeProfile = dsj()
    var exchangeModel = dws()
        private set
    /**
     * The observer runs on every assignment; onExchangeModeChanged only acts when the value really
     * changes.
     */
    var exchangeMode: dvx by Delegates.observable(dvx.BUYING, this::onExchangeModeChanged)

    companion object {
        const val EXTRA_MODEL = "EXTRA_MODEL"
        const val EXTRA_CURRENCY = "EXTRA_CURRENCY"
        const val EXCHANGE_PROFILE = "EXCHANGE_PROFILE"
        const val EXCHANGE_ACCOUNT = "EXCHANGE_ACCOUNT"
        const val EXCHANGE_CURRENCY = "EXCHANGE_CURRENCY"
        const val EXCHANGE_MODE = "EXCHANGE_MODE"
    }

    override fun getTitleRes(): Int = headerResId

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

        mccGetExchangeRatePresenter = egl(this)
        standardTransferGetReceiverProfilePresenter = egp(this)
        standardTransferSubmitPresenter = egr(this)

        ego.if__2(this)
    }

    override fun onPostResume() {
        super.onPostResume()
        // This runs on every resume, so the profile and then the exchange rate are reloaded each
        // time the screen returns to the foreground.
        standardTransferGetReceiverProfilePresenter.A(AppSession.getAccountId(), exchangeAccount)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_transfer, menu)
        return true
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * The balance titles are read from the old model first because the model built by
     * exchangeMode.do__3 replaces it, and the titles are copied onto the new one.
     */
    override fun do__9(exchangeRateModel: dww) {
        val fromBalanceTitle = exchangeModel.asw()
        val toBalanceTitle = exchangeModel.asB()
        exchangeModel = exchangeMode.do__3(exchangeRateModel, exchangeProfile)
        exchangeModel.lu(fromBalanceTitle)
        exchangeModel.lv(toBalanceTitle)
        renderExchangeModel(exchangeModel)
        refreshExchangeAmount()
        etAmount.requestFocus()
        // Falls back to etAmount when no view holds focus, so the call always gets a view.
        ebu.czT.cg(currentFocus ?: etAmount)
    }

    /**
     * Unlike the other error callbacks, this one finishes the activity once the dialog is
     * dismissed.
     */
    override fun final_(error: ServiceException) {
        showErrorDialog(error, R.string.DIALOG_BTN_OK) {
            it.dismiss()
            finish()
        }
    }

    override fun for__3(profileResponseModel: dsj) {
        // The profile is stored before the rate is requested, because the rate callback builds the
        // new model from exchangeProfile.
        exchangeProfile = profileResponseModel
        mccGetExchangeRatePresenter.jh(exchangeCurrency)
    }

    override fun float_(error: ServiceException) {
        showErrorDialog(error, R.string.DIALOG_BTN_OK) { it.dismiss() }
    }

    override fun for__2(standardTransferSubmitModel: dxd) {
        startConfirmActivity(standardTransferSubmitModel)
    }

    private fun startConfirmActivity(model: dxd) {
        startActivity<MccConfirmActivity>(
                MccSubmitActivity.EXTRA_MODEL to model,
                MccSubmitActivity.EXTRA_CURRENCY to exchangeModel.asC(),
                "TO_ACCT_ID" to exchangeModel.aqQ(),
                "EXTRA_CARD_STATUS" to standardTransferSubmitPresenter.aqL())
    }

    // "5656": the exchange rate changed since it was loaded, so it is fetched again
    override fun short_(error: ServiceException) = when (error.errorCode) {
        "5656" -> showDialogWithCallback(R.string.DIALOG_EXCHANGE_RATE_IS_CHANGE) {
            mccGetExchangeRatePresenter.jh(exchangeCurrency)
        }
        else -> showErrorDialog(error, R.string.DIALOG_BTN_OK) { it.dismiss() }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        outState?.putParcelable(EXTRA_MODEL, exchangeModel)
        outState?.putParcelable(EXCHANGE_PROFILE, exchangeProfile)
        outState?.putString(EXCHANGE_ACCOUNT, exchangeAccount)
        outState?.putString(EXCHANGE_CURRENCY, exchangeCurrency)
        // The mode is saved by ordinal, so reordering the dvx constants changes what a saved state
        // restores to.
        outState?.putInt(EXCHANGE_MODE, exchangeMode.ordinal)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState?.run {
            exchangeModel = this.getParcelable<dws>(EXTRA_MODEL) ?: dws()
            exchangeProfile = this.getParcelable<dsj>(EXCHANGE_PROFILE)
                    ?: dsj()
            exchangeAccount = this.getString(EXCHANGE_ACCOUNT) ?: ""
            exchangeCurrency = this.getString(EXCHANGE_CURRENCY) ?: ""
            // getInt returns 0 when the key is absent; an ordinal outside the constants falls back
            // to BUYING.
            val modeOrdinal = this.getInt(EXCHANGE_MODE)
            // This assignment fires onExchangeModeChanged, which clears the restored model and the
            // amount input when the restored mode differs from the current one.
            exchangeMode = if (modeOrdinal >= 0 && modeOrdinal <= dvx.values().lastIndex) {
                dvx.values()[modeOrdinal]
            } else {
                dvx.BUYING
            }
        }
    }

    private fun onExchangeModeChanged(property: KProperty<*>, oldValue: dvx, newValue: dvx) {
        // A mode switch resets the model with asu(), redraws it, and clears the typed amount so a
        // figure entered for one direction is not reused for the other.
        if (oldValue != newValue) {
            exchangeModel.asu()
            renderExchangeModel(exchangeModel)
            aCZ()
        }
    }

    private fun renderExchangeModel(model: dws) {
        imgFrom.setImageResource(dvw.et(model.asx()))
        tvMccTypeFrom.text = model.asx()
        tvMccTypeFromDesc.text = model.asy()
        tvAcctBalanceTitle.setText(model.asw())
        tvAcctBalance.text = String.format("%s %s", ecj.cAE.hR(model.asv()), model.asx())
        imgTo.setImageResource(dvw.et(model.asC()))
        tvMccTypeTo.text = model.asC()
        tvMccTypeToDesc.text = model.asD()
        tvBagBalanceTitle.setText(model.asB())
        tvBagBalance.text = String.format("%s %s", ecj.cAE.hR(model.asA()), model.asC())
        // JPY and HKD, matched ignoring case, use the four-digit rate format; every other currency
        // uses two digits.
        val rateStringId = if (model.asF().equals("JPY", true) || model.asF().equals("HKD", true)) {
            R.string.mcc_exchange_rate_4_digit
        } else {
            R.string.mcc_exchange_rate_2_digit
        }
        tvMccRate.text = getString(rateStringId, "1", model.asF(), model.asz(), model.asE())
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
        val calculated = exchangeMode.do__2(amount.toDouble(), exchangeModel.asz())
        tvExchangeAmount.text = ecj.cAE.hR(calculated.toString())
    }

    fun refreshExchangeMode() {
        // The assignment triggers the reset in onExchangeModeChanged before the labels are
        // switched.
        exchangeMode = exchangeMode.asm()
        when (exchangeMode) {
            dvx.BUYING -> showBuyingLabels()
            dvx.SELLING -> showSellingLabels()
        }
    }

    fun getAmountInput(): String {
        return etAmount.text.toString().ey()
    }

    fun getExchangeAmountText(): String {
        return tvExchangeAmount.text.toString().ey()
    }

    override fun aCZ() {
        etAmount.setText("")
        tvExchangeAmount.setText("0")
        etAmount.requestFocus()
        // Falls back to etAmount when no view holds focus, so the call always gets a view.
        ebu.czT.cg(currentFocus ?: etAmount)
    }

    override fun aDa() {
        icMccChange.isEnabled = false
        refreshExchangeMode()
    }

    override fun aDb() {
        showBuyingLabels()
    }

    private fun showBuyingLabels() {
        titleResId = R.string.travel_card_buy
        clickEventId = R.string.travel_card_buy_back
        changeLabelResId = R.string.travel_card_buy_change
        amountLabelResId = R.string.travel_card_buy_amt
        doneLabelResId = R.string.travel_card_buy_done
        launchPrefixedTracking()
    }

    private fun showSellingLabels() {
        titleResId = R.string.travel_card_sell
        clickEventId = R.string.travel_card_sell_back
        changeLabelResId = R.string.travel_card_sell_change
        amountLabelResId = R.string.travel_card_sell_amt
        doneLabelResId = R.string.travel_card_sell_done
        launchPrefixedTracking()
    }
}
