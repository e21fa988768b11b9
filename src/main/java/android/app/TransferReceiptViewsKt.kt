/*
 * Extension functions build the bank transfer receipt screen of TransferBankReceiptActivity.
 * setupView loads receiptModel from the intent first, and every later step reads that field, so
 * loadModelFromIntent must stay first. The remaining steps log the theme banner event, bind the
 * header, both account parties and the amount with fee, and attach the save, share, close and memo
 * handlers. The header is either a plain view or a QR view, chosen from the model's qrData and the
 * current home. Confirming an edited memo sends a payment request through the presenter.
 */
package android.app

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.BillerInfoView
import com.valdenia.customer.qr.customs.ReceiptHeaderView
import com.valdenia.customer.qr.customs.ReceiptHeaderWithQrView
import com.valdenia.customer.qr.customs.ReceiptThemeSelector
import com.valdenia.customer.qr.customs.AmountAndFeeWidget
import com.valdenia.customer.qr.views.activities.transfer.bank.receipt.TransferBankReceiptActivity

fun TransferBankReceiptActivity.setupView() {
    loadModelFromIntent(this)
    setupThemeSelector(this)
    bindAccountInfo(this)
    setupSaveButton(this)
    setupShareButton(this)
    setupCloseButton(this)
    setupMemoEditor(this)
}

private fun loadModelFromIntent(activity: TransferBankReceiptActivity) {
    val parcelable = activity.intent.getParcelableExtra<PaymentReceipt>("EXTRA_MODEL")
    // A missing extra falls back to a default PaymentReceipt, so later binding never reads a null
    // model.
    activity.receiptModel = parcelable ?: PaymentReceipt()
}

private fun setupThemeSelector(activity: TransferBankReceiptActivity) {
    // The "TC" home gets the gwallet banner string and any other home gets the standard one; the
    // chosen id goes to both analytics calls.
    val banner = when (AppSession.getSessionOrCreate().getCurrentHome()) {
        "TC" -> R.string.gwallet_slip_chg_bg
        else -> R.string.slip_chg_bg
    }
    Analytics.logEvent(R.string.event_click, banner)
    AnalyticsHelper.sendEventFromResources(activity.screenName, R.string.event_click, banner)

    // The theme comes from the model's isEdonation flag, and the selector is given the receipt
    // layout before its selected theme is set.
    val selectedTheme = EventTheme.currentTheme(activity.receiptModel.isEdonation)
    activity.findViewById<ReceiptThemeSelector>(R.id.themeSelectorLayout)
        .setReceiptView(activity.findViewById<ConstraintLayout>(R.id.transferBankReceiptLayout))
    activity.findViewById<ReceiptThemeSelector>(R.id.themeSelectorLayout)
        .setSelectedTheme(selectedTheme)
}

private fun setupSaveButton(activity: TransferBankReceiptActivity) {
    activity.findViewById<View>(R.id.btnSaveReceipt)
        .setOnClickListener { activity.saveReceiptWithPermissionCheck() }
}

private fun bindAccountInfo(activity: TransferBankReceiptActivity) {
    val model = activity.receiptModel
    bindReceiptContent(activity, model)

    activity.findViewById<BillerInfoView>(R.id.paymentFromInfoLayout).apply {
        findViewById<ImageView>(R.id.imgPersonAccount)
            .setImageResource(model.fromIcon)
        findViewById<TextView>(R.id.tvAccountHeaderName).text = model.fromName
        // On a tourism home the masked wallet id replaces the model's source account number.
        findViewById<AppCompatTextView>(R.id.tvAccountDescriptionRef1No).text = if (HomeTypes.isTourismHome(AppSession.getCurrentHome())) {
            AmountFormatter.maskAccountNo(AppSession.getGWalletId())
        } else {
            AmountFormatter.maskAccountNo(model.fromAccountNo)
        }
    }

    activity.findViewById<BillerInfoView>(R.id.paymentToInfoLayout).apply {
        findViewById<ImageView>(R.id.imgPersonAccount)
            .setImageResource(model.toIcon)
        findViewById<TextView>(R.id.tvAccountHeaderName).text = model.toDisplayName
        // The destination account number is shown as stored, without the masking applied to the
        // source.
        findViewById<AppCompatTextView>(R.id.tvAccountDescriptionRef1No).text = model.toAccountNo
    }

    activity.findViewById<AmountAndFeeWidget>(R.id.amountAndFee).apply {
        setBackgroundTransparent()
        showLines()
        setAmount(model.amount)
        setFee(model.feeAmount)
    }
}

private fun bindReceiptContent(activity: TransferBankReceiptActivity, model: PaymentReceipt) {
    // An empty qrData always gives the plain header, whatever the current home.
    if (model.qrData.isEmpty()) {
        bindPlainReceiptHeader(activity, model)
        return
    }

    // The header style depends on the current home
    val home = AppSession.getCurrentHome()
    // With a non-empty qrData, only the AC action shows the QR header; the WF and TC actions fall
    // back to the plain header.
    HomeTypeSwitch().apply {
        setAcAction { bindQrReceiptHeader(activity, model) }
        setWfAction { bindPlainReceiptHeader(activity, model) }
        setTcAction { bindPlainReceiptHeader(activity, model) }
    }.onHomeSelected(home)
}

private fun bindPlainReceiptHeader(activity: TransferBankReceiptActivity, model: PaymentReceipt) {
    activity.findViewById<ReceiptHeaderWithQrView>(R.id.receiptHeaderWithQr).hide()
    // The safe call skips the header fields if the layout has no plain header view.
    activity.findViewById<ReceiptHeaderView>(R.id.receiptHeader)?.apply {
        setTitle(model.header.title)
        setRefNo(model.refNo)
        setDate(model.date)
    }
}

private fun bindQrReceiptHeader(activity: TransferBankReceiptActivity, model: PaymentReceipt) {
    activity.findViewById<ReceiptHeaderView>(R.id.receiptHeader).hide()
    activity.findViewById<ReceiptHeaderWithQrView>(R.id.receiptHeaderWithQr)?.apply {
        show()
        setTitle(model.header.title)
        setRefNo(model.refNo)
        setDate(model.date)
        // The QR is generated from the model's qrData at error-correction level Q; a null result
        // leaves the QR image unset.
        ImageLoader.generateQrCode(context, activity.receiptModel.qrData, "", ErrorCorrectionLevel.Q)
            ?.let { setImageQr(it) }
    }
}

private fun setupShareButton(activity: TransferBankReceiptActivity) {
    activity.findViewById<View>(R.id.btnShareReceipt).setOnClickListener {
        // The loading view is shown before the receipt bitmap is collected. The share result goes
        // to shareReceiptImage on success or to showShareError on failure.
        activity.showLoadingView(R.string.loading)
        val bitmap = activity.collectReceipt()
        QrFileStorage.shareReceiptImage(activity, bitmap, activity::shareReceiptImage, activity::showShareError)
    }
}

private fun setupCloseButton(activity: TransferBankReceiptActivity) {
    activity.findViewById<View>(R.id.btnCloseReceipt)
        .setOnClickListener { activity.toHomeActivity(true) }
}

private fun setupMemoEditor(activity: TransferBankReceiptActivity) {
    activity.findViewById<EditText>(R.id.etMemo).setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // An empty refNo shows an error dialog instead of sending the memo, and a non-empty
            // refNo is passed on as the payment reference.
            activity.receiptModel.refNo
                .takeIf { it.isNotEmpty() }
                ?.let { ref ->
                    val newMemo = activity.findViewById<EditText>(R.id.etMemo).text.toString().trim()
                    // Only a changed memo sends a request, and activity.memo is updated right
                    // after the request is issued. So pressing Done again with the same trimmed
                    // text sends nothing.
                    if (newMemo != activity.memo) {
                        activity.showLoadingView(R.string.loading)
                        activity.presenter.requestPayment(newMemo, ref, TransferType.TRANSFER)
                        activity.memo = newMemo
                    }
                } ?: activity.showErrorDialog("TransferRef is null")
            // The keyboard is hidden on both the request path and the error path.
            KeyboardHelper.hideKeyboard(activity.findViewById<EditText>(R.id.etMemo))
            // Returning true consumes the Done action; any other action returns false and is left
            // to default handling.
            true
        } else false
    }
}
