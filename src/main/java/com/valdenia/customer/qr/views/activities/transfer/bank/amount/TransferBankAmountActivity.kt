/*
 * Takes the amount for a bank transfer whose destination was already looked up, and submits it.
 * onCreate reads the lookup result from EXTRA_LOOKUP_INFO, binds the destination header, attaches
 * the numeric pad to the amount field and wires the confirm button. That button shows a loading
 * view and passes the comma-stripped text to the presenter. The view callbacks
 * showBankTransferConfirm and showTransferConfirm send the account pair and amount to the internal
 * or the actual submit presenter. showSubmitResult opens the confirmation screen, and showMessage
 * is the error path that clears the amount.
 */
package com.valdenia.customer.qr.views.activities.transfer.bank.amount

import android.annotation.SuppressLint
import android.app.AccountFromInfoModel
import android.app.AccountToInfoModel
import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.AmountConfirmPresenter
import android.app.AmountConfirmView
import android.app.AppSession
import android.app.DecimalInputFilter
import android.app.AmountFormatter
import android.app.ResourceUtils
import android.app.TransferBankAccountLookupResponseModel
import android.app.TransferBankAccountSubmitResponseModel
import android.app.TransferBankActualSubmitPresenter
import android.app.TransferBankInternalSubmitPresenter
import android.app.TransferConfirmContract
import android.app.WelfareMode
import android.app.asDecimalMode
import android.app.attachEditText
import android.app.removeComma
import android.app.setDebouncedClick
import android.os.Bundle

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.transfer.confirm.TransferConfirmActivity

import kotlinx.android.synthetic.main.activity_transfer_bank_amount.*
import org.jetbrains.anko.startActivity

class TransferBankAmountActivity: BaseActivity(), AmountConfirmView {

    override val titleRes: Int = R.string.header_transfer
    override val serviceType: WelfareMode = WelfareMode.SUPPORT_WELFARE
    override var optionalTitleRes: Int? =
            if (AppSession.getCurrentHome() != "TC")
                R.string.transfer_amt_screen else R.string.gwallet_transferamt_screen
    override var clickEventId: Int? =
            if (AppSession.getCurrentHome() != "TC")
                R.string.transfer_amt_back else R.string.gwallet_transferamt_back

    private lateinit var presenter : TransferConfirmContract
    private val submitInternalPresenter by lazy {
        TransferBankInternalSubmitPresenter(this)
    }

    private val submitActualPresenter by lazy {
        TransferBankActualSubmitPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_bank_amount)
        // Uses the same key the account screen writes. A missing extra yields a default model
        // instead of null.
        val lookupResult = intent.getParcelableExtra<TransferBankAccountLookupResponseModel>("EXTRA_LOOKUP_INFO") ?: TransferBankAccountLookupResponseModel()
        presenter = AmountConfirmPresenter(this, lookupResult)
        bindLookupInfo(presenter.lookupResult)
        numpadView.asDecimalMode().attachEditText(etTransferInput)
        setupConfirmButton()
        setupTransferInput()
    }

    override fun showSubmitResult(submitResponse: TransferBankAccountSubmitResponseModel) {
        val key = if (AppSession.getCurrentHome() != "TC") R.string.transfer_amt_cfrm else R.string.gwallet_transferamt_cfrm
        Analytics.logEvent(R.string.event_click,key)
        AnalyticsHelper.sendEventFromResources(screenName,R.string.event_click,key)
        // Overwrites whatever securityMethod the response carried before it is passed on to the
        // confirmation screen.
        submitResponse.securityMethod = "F"
        startActivity<TransferConfirmActivity>(
                "EXTRA_TRANSFER_INTERNAL_SUBMIT_INFO" to submitResponse
        )
    }

    fun bindLookupInfo(product: TransferBankAccountLookupResponseModel) {
        val account = product.accountToInfo
        if (account != null) {
            val abbr = ResourceUtils.getLocalizedString(this, account.abv.toString())
            imgPersonAccount.setImageResource(ResourceUtils.getIconResOrDefault(this, account.abv.toString()))
            // Prefers displayName and falls back to acctName when displayName is null.
            tvAccountHeaderName.text = account.displayName ?: account.acctName
            // A null acctNo is masked as an empty string. The line shows the localized
            // abbreviation, then a space, then the masked number.
            tvAccountDescriptionRef1No.text = "$abbr ${AmountFormatter.maskAccountNo(account.acctNo ?: "")}"
        }
        else {
            // Without a destination account there is nothing to show. finish does not stop
            // onCreate, which still sets up the pad, the button and the input.
            finish()
        }
    }

    override fun showBankTransferConfirm(accTo: AccountToInfoModel, accFrom: AccountFromInfoModel, amount: String) {
        submitInternalPresenter.submitTransfer(accTo, accFrom, amount)
    }

    override fun showTransferConfirm(accTo: AccountToInfoModel, accFrom: AccountFromInfoModel, amount: String) {
        submitActualPresenter.submitTransfer(accTo, accFrom, amount)
    }

    override fun showMessage(msg: Int) {
        // Hides the loading view started by the confirm button before the error dialog appears.
        hideLoadingView()
        Analytics.logEvent(R.string.event_error,msg)
        AnalyticsHelper.sendEventByLabelResource(screenName,msg)
        this.showDialog(R.string.DIALOG_DEFAULT_TITLE,
                msg,
                R.string.DIALOG_BTN_OK,
                {
                    // Clearing the field makes the user enter the amount again after an error.
                    etTransferInput.setText("")
                    it.dismiss()
                })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTransferInput() {
        etTransferInput.run {
            // Replaces any filters already on the field with a single DecimalInputFilter.
            this.filters = arrayOf(DecimalInputFilter())
            // Stops the scroll view from taking over touches on the field. Returning false lets
            // the field still handle the touch itself.
            this.setOnTouchListener { _, _ ->
                transferScrollView.requestDisallowInterceptTouchEvent(true)
                false
            }
        }
    }

    private fun setupConfirmButton() {
        btnTransferConfirm.setDebouncedClick {
            this.showLoadingView(R.string.loading_text_validate)
            // The presenter receives the comma-stripped text, not the value as displayed.
            val removeComma = etTransferInput.text.toString().removeComma()
            presenter.confirm(removeComma)
        }
    }
}
