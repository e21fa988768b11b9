package android.app

import android.view.inputmethod.EditorInfo
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.mcc.receipt.MccReceiptActivity
import kotlinx.android.synthetic.main.activity_mcc_receipt.*

/**
 * Binds the views and listeners of [MccReceiptActivity].
 */
internal fun MccReceiptActivity.setupView() {
    bindReceiptModel()
    // This must run before bindReceiptDetails, which reads the fields set here.
    loadReceiptModel()
    bindReceiptDetails()
    setupSaveButton()
    setupShareButton()
    setupCloseButton()
    setupMemoListener()
}

// -------------------------------------------------------------------------
// Helpers
// -------------------------------------------------------------------------

private fun MccReceiptActivity.bindReceiptModel() {
    backgroundRes = EventTheme.currentTheme().imageId
    mccReceiptLayout.setBackgroundResource(backgroundRes)
}

private fun MccReceiptActivity.bindReceiptDetails() {
    tvMccReceiptRefNo.text = cardNumber
    tvMccReceiptDate.text = transactionDate
    imgMccReceiptFrom.setImageResource(BankLogoResolver.resolve(transactionTime))
    imgMccReceiptTo.setImageResource(BankLogoResolver.resolve(amount))
    tvMccReceiptFrom.text = transactionTime
    tvMccReceiptTo.text = amount
    tvMccReceiptExchangeRate.text = currency

    exchangeAmount.setAmountFrom(AmountFormatter.formatRawDecimal(balance))
    exchangeAmount.setAmountTo(AmountFormatter.formatRawDecimal(fee))
    exchangeAmount.setCurrencyFrom(transactionTime)
    exchangeAmount.setCurrencyTo(amount)
}

private fun MccReceiptActivity.loadReceiptModel() {
    // With no extra, receipt is null and the fields keep their previous values.
    receipt = intent.getParcelableExtra("EXTRA_MODEL")
    receipt?.let { receipt ->
        cardNumber = receipt.refNo
        transactionDate = receipt.date
        transactionTime = receipt.transactionTime
        amount = receipt.amount
        currency = receipt.currency
        balance = receipt.balance
        fee = receipt.fee
        reference = receipt.reference
    }
}

private fun MccReceiptActivity.setupMemoListener() {
    etMemo.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // An empty cardNumber counts as a missing transfer reference and shows an error
            // instead of submitting.
            val transferRef = cardNumber.takeIf { it.isNotEmpty() }
            val transfer = TransferType.PROMPTPAY

            if (transferRef != null) {
                val memo = etMemo.text.toString().trim()
                // Submit only when the memo has changed
                if (memo != reference) {
                    showLoadingView(R.string.loading)
                    mccReceiptPresenter.submitTransfer(
                        reference = memo,
                        transferRef = cardNumber,
                        type = transfer
                    )
                    // The memo is stored right after submitting, so pressing done again with the
                    // same text sends nothing more.
                    reference = memo
                }
            } else {
                showError("TransferRef is null")
            }

            // The keyboard is hidden on done whether or not anything was sent.
            KeyboardHelper.hideKeyboard(etMemo)

            // Returning true consumes the done action. Other actions return false and keep their
            // default handling.
            true
        } else {
            false
        }
    }
}

private fun MccReceiptActivity.setupSaveButton() {
    btnSaveReceipt.setOnSafeClickListener {
        saveQrWithPermissionCheck()
    }
}

private fun MccReceiptActivity.setupShareButton() {
    btnShareReceipt.setOnSafeClickListener {
        showLoadingView(R.string.loading)
        QrFileStorage.shareMccReceipt(
            activity = this@setupShareButton,
            receipt = buildReceipt(),
            onComplete = ::shareReceiptToSocial,
            onError = ::shareReceiptToSocialFail
        )
    }
}

private fun MccReceiptActivity.setupCloseButton() {
    btnCloseReceipt.setOnSafeClickListener {
        Analytics.logEvent(
            R.string.event_click,
            getString(R.string.travel_card_done_back_to_home)
        )

        toHomeActivity(resetHistory = true)
    }
}
