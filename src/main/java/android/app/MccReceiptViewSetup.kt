/*
 * Fills the receipt screen from a parcelable model in the launching intent, applies the theme
 * background, and wires the memo, save, share and close actions. The memo field submits a payment
 * request only when its trimmed text differs from the last value sent. Save goes through the
 * storage permission check.
 */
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
    // Must run before bindReceiptDetails, which reads the fields this step fills; swapping them
    // would bind stale or default values.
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
    imgMccReceiptFrom.setImageResource(Currency.getRoundIcon(transactionTime))
    imgMccReceiptTo.setImageResource(Currency.getRoundIcon(amount))
    tvMccReceiptFrom.text = transactionTime
    tvMccReceiptTo.text = amount
    tvMccReceiptExchangeRate.text = currency

    exchangeAmount.amountFrom = AmountFormatter.formatRawDecimal(balance)
    exchangeAmount.amountTo = AmountFormatter.formatRawDecimal(fee)
    exchangeAmount.currencyFrom = transactionTime
    exchangeAmount.currencyTo = amount
}

private fun MccReceiptActivity.loadReceiptModel() {
    // When the extra is missing, receipt is null and every field keeps its previous value; the
    // nullable model properties fall back to empty strings.
    receipt = intent.getParcelableExtra("EXTRA_MODEL")
    receipt?.let { receipt ->
        cardNumber = receipt.refNo
        transactionDate = receipt.date
        transactionTime = receipt.fromName
        amount = receipt.toName
        currency = receipt.exchangeRate.orEmpty()
        balance = receipt.amount
        fee = receipt.toAmount.orEmpty()
        reference = receipt.memo.orEmpty()
    }
}

private fun MccReceiptActivity.setupMemoListener() {
    etMemo.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The receipt's refNo is copied into cardNumber, so an empty refNo means no request is
            // sent.
            val transferRef = cardNumber.takeIf { it.isNotEmpty() }
            val transfer = TransferType.PROMPTPAY

            if (transferRef != null) {
                val memo = etMemo.text.toString().trim()
                // Submit only when the memo has changed
                if (memo != reference) {
                    showLoadingView(R.string.loading)
                    mccReceiptPresenter.requestPayment(
                        memo,
                        cardNumber,
                        transfer
                    )
                    // Updated as soon as the request is made, before any reply arrives, so a
                    // resend of the same memo is skipped.
                    reference = memo
                }
            } else {
                showError("TransferRef is null")
            }

            KeyboardHelper.hideKeyboard(etMemo)

            // Returning true consumes Done; other actions return false so default handling runs.
            true
        } else {
            false
        }
    }
}

private fun MccReceiptActivity.setupSaveButton() {
    btnSaveReceipt.setDebouncedClick {
        saveQrWithPermissionCheck()
    }
}

private fun MccReceiptActivity.setupShareButton() {
    btnShareReceipt.setDebouncedClick {
        showLoadingView(R.string.loading)
        // The loading view shown first is left to the onShareReceipt or onShareFail callbacks.
        QrFileStorage.shareMccReceipt(
            context = this@setupShareButton,
            receipt = buildReceipt(),
            successCallback = ::onShareReceipt,
            errorCallback = ::onShareFail
        )
    }
}

private fun MccReceiptActivity.setupCloseButton() {
    btnCloseReceipt.setDebouncedClick {
        Analytics.logEvent(
            R.string.event_click,
            getString(R.string.travel_card_done_back_to_home)
        )

        // Logs the analytics event before leaving for the home screen.
        toHomeActivity(true)
    }
}
