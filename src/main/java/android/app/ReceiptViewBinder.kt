/*
 * Wires up the transfer receipt screen from the activity's receiptModel: the theme, the header,
 * both parties, the amounts, and the save, share, close and memo controls. The header variant
 * depends on the current home type, and each variant hides the other header view. The memo field
 * sends a payment request through the activity's presenter. The last memo sent is kept in the
 * activity's memoText, so an unchanged memo is not sent twice.
 */
package android.app

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatTextView
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.AmountAndFeeWidget
import com.valdenia.customer.qr.customs.BillerInfoView
import com.valdenia.customer.qr.customs.ReceiptHeaderView
import com.valdenia.customer.qr.customs.ReceiptHeaderWithQrView
import com.valdenia.customer.qr.customs.ReceiptThemeSelector
import com.valdenia.customer.qr.views.activities.transfer.receipt.TransferReceiptActivity

fun TransferReceiptActivity.setupView() {
    bindThemeSelector(this)
    bindPaymentInfo(this)
    bindSaveButton(this)
    bindShareButton(this)
    bindCloseButton(this)
    bindMemoEditor(this)
}

private fun bindThemeSelector(activity: TransferReceiptActivity) {
    // The theme is chosen from the isEdonation flag and applied after the selector is given the
    // receipt layout it styles.
    val theme = EventTheme.currentTheme(activity.receiptModel.isEdonation)
    val themeSelector = activity.findViewById<ReceiptThemeSelector>(R.id.themeSelectorLayout)
    val layout = activity.findViewById<ConstraintLayout>(R.id.transferBankReceiptLayout)
    themeSelector.setReceiptView(layout)
    (activity.findViewById<com.valdenia.customer.qr.customs.ReceiptThemeSelector>(R.id.themeSelectorLayout))
        .setSelectedTheme(theme)
}

private fun bindPaymentInfo(activity: TransferReceiptActivity) {
    val receipt = activity.receiptModel
    val home = AppSession.getCurrentHome()
    // The receipt header variant depends on the current home type
    HomeTypeSwitch().apply {
        setAcAction { bindQrReceipt(activity, receipt) }
        setWfAction { bindPlainReceipt(activity, receipt) }
        setTcAction { bindPlainReceipt(activity, receipt) }
        onHomeSelected(home)
    }

    // Both party sections reuse the same child view ids, so each lookup is scoped to its own
    // BillerInfoView rather than to the activity.
    val fromSection = activity.findViewById<BillerInfoView>(R.id.paymentFromInfoLayout)
    fromSection.findViewById<ImageView>(R.id.imgPersonAccount).setImageResource(receipt.fromIconRes)
    fromSection.findViewById<TextView>(R.id.tvAccountHeaderName).text = receipt.fromName
    fromSection.findViewById<AppCompatTextView>(R.id.tvAccountDescriptionRef1No).text = receipt.fromRef

    val toSection = activity.findViewById<BillerInfoView>(R.id.paymentToInfoLayout)
    toSection.findViewById<ImageView>(R.id.imgPersonAccount).setImageResource(receipt.toIconRes)
    toSection.findViewById<TextView>(R.id.tvAccountHeaderName).text = receipt.toName
    toSection.findViewById<AppCompatTextView>(R.id.tvAccountDescriptionRef1No).text = receipt.toRef

    activity.findViewById<AmountAndFeeWidget>(R.id.amountAndFee).apply {
        setBackgroundTransparent()
        showLines()
        setAmount(receipt.amount)
        setFee(receipt.fee)
    }
}

private fun bindPlainReceipt(activity: TransferReceiptActivity, receipt: PaymentReceipt) {
    val qrHeader = activity.findViewById<ReceiptHeaderWithQrView>(R.id.receiptHeaderWithQr)
    // The QR header is hidden first so that only the plain header is visible.
    ViewUtils.hide(qrHeader)
    val header = activity.findViewById<ReceiptHeaderView>(R.id.receiptHeader)
    ViewUtils.show(header)
    header.setTitle(receipt.receiptType.titleResId)
    header.setRefNo(receipt.refNo)
    header.setDate(receipt.date)
}

private fun bindQrReceipt(activity: TransferReceiptActivity, receipt: PaymentReceipt) {
    val header = activity.findViewById<ReceiptHeaderView>(R.id.receiptHeader)
    ViewUtils.hide(header)
    val qrHeader = activity.findViewById<ReceiptHeaderWithQrView>(R.id.receiptHeaderWithQr)
    ViewUtils.show(qrHeader)
    qrHeader.setTitle(receipt.receiptType.titleResId)
    qrHeader.setRefNo(receipt.refNo)
    qrHeader.setDate(receipt.date)
    // If generation returns null, setImageQr is skipped while the title, ref and date stay set.
    val qr = ImageLoader.generateQrCode(qrHeader.context, receipt.qrData, "", ErrorCorrectionLevel.Q)
    if (qr != null) {
        qrHeader.setImageQr(qr)
    }
}

private fun bindMemoEditor(activity: TransferReceiptActivity) {
    activity.findViewById<EditText>(R.id.etMemo).setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // An empty refNo counts as missing and leads to an error dialog instead of a request.
            val transferRef = activity.receiptModel.refNo.takeIf { it.isNotEmpty() }
            val transferType = TransferType.PROMPTPAY
            if (transferRef != null) {
                val memoView = activity.findViewById<EditText>(R.id.etMemo)
                val memo = memoView.text.toString().trim()
                // The memo is compared after trimming, so if memoText is "rent" and the field
                // holds " rent ", no loading view or request follows.
                if (memo != activity.memoText) {
                    activity.showLoadingView(R.string.loading)
                    activity.presenter.requestPayment(memo, transferRef, transferType)
                    // The memo is recorded right after the request is made, so a second Done with
                    // the same text sends nothing.
                    activity.memoText = memo
                }
            } else {
                activity.showErrorDialog("TransferRef is null")
            }
            // The keyboard is hidden on every Done, whether or not a request was sent.
            KeyboardHelper.hideKeyboard(activity.findViewById<EditText>(R.id.etMemo))
            true
        } else {
            false
        }
    }
}

private fun bindSaveButton(activity: TransferReceiptActivity) {
    activity.findViewById<Button>(R.id.btnSaveReceipt).setOnClickListener {
        activity.saveReceiptWithPermissionCheck()
    }
}

private fun bindShareButton(activity: TransferReceiptActivity) {
    activity.findViewById<Button>(R.id.btnShareReceipt).setOnClickListener {
        // The loading view is shown before sharing starts; QrFileStorage reports back through
        // shareReceiptToSocial or shareReceiptToSocialFail.
        activity.showLoadingView(R.string.loading)
        QrFileStorage.shareReceiptImage(
            activity,
            activity.buildReceiptModel(),
            activity::shareReceiptToSocial,
            activity::shareReceiptToSocialFail
        )
    }
}

private fun bindCloseButton(activity: TransferReceiptActivity) {
    activity.findViewById<Button>(R.id.btnCloseReceipt).setOnClickListener {
        activity.toHomeActivity(true)
    }
}
