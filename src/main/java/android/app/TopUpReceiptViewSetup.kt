/*
 * Extension functions that fill a top-up receipt screen from a PaymentReceipt passed in the
 * launching intent, wire its save, share, close and memo controls, and save the receipt once
 * during setup. setupView runs the steps in a fixed order. The model loads first because every
 * later step reads receiptModel or taxDonation, and saveReceipt runs last, after all views are
 * bound. The header shows either a plain layout or a layout with a QR image, chosen from the QR
 * content and the current home type. Remark and extra-info placement depends on whether the
 * product code is listed in AmountConfig.productCodes.
 */
package android.app

import android.support.v7.widget.LinearLayoutManager
import android.view.inputmethod.EditorInfo

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.BillerInfoView
import com.valdenia.customer.qr.customs.ReceiptHeaderView
import com.valdenia.customer.qr.customs.ReceiptHeaderWithQrView
import com.valdenia.customer.qr.views.activities.topup.payment.receipt.TopUpPaymentReceiptActivity
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import kotlinx.android.synthetic.main.activity_topup_receipt.*
import kotlinx.android.synthetic.main.activity_topup_receipt.view.*
import kotlinx.android.synthetic.main.layout_payment_info.view.*

fun TopUpPaymentReceiptActivity.setupView() {
    // This must stay first, because every following step reads receiptModel, and the theme
    // selector also reads taxDonation.
    loadTransferModel()
    setupThemeSelector()
    bindTransferInfo()
    bindRemark()
    bindSaveButton()
    bindShareButton()
    bindCloseButton()
    bindMemoEditor()
    hideHomeAsUp()
    bindExtraInfo()
    // The same permission-checked save is also bound to the save button, so it can run again
    // later.
    saveReceipt()
}

private fun TopUpPaymentReceiptActivity.saveReceipt() {
    ReceiptStoragePermission.saveReceiptWithPermissionCheck(this)
}

private fun TopUpPaymentReceiptActivity.hideHomeAsUp() {
    supportActionBar?.setDisplayHomeAsUpEnabled(false)
}

private fun TopUpPaymentReceiptActivity.loadTransferModel() {
    val model = intent.getParcelableExtra<PaymentReceipt>("EXTRA_MODEL")
    // A missing extra falls back to a default PaymentReceipt, so receiptModel is never null.
    receiptModel = model ?: PaymentReceipt()
    // Only an explicit true counts. Any other value leaves taxDonation false.
    taxDonation = receiptModel.taxDonation == true
}

private fun TopUpPaymentReceiptActivity.setupThemeSelector() {
    val theme = EventTheme.currentTheme(taxDonation)
    themeSelectorLayout.setReceiptView(topupReceiptLayout)
    themeSelectorLayout.setSelectedTheme(theme)
}

private fun TopUpPaymentReceiptActivity.bindTransferInfo() {
    val receiptModel = receiptModel
    chooseReceiptHeader(receiptModel)

    // For a tourism home, the "from" account shows the session's wallet id instead of the
    // receipt's source account number.
    val accountNumber = if (AppSession.getCurrentHome().isTourismHome()) {
        AccountIdFormatter.formatAccountId(AppSession.getGWalletId())
    } else {
        AccountIdFormatter.formatAccountId(receiptModel.fromAccountNo)
    }

    // The safe cast means that if this layout is not a BillerInfoView, the from-account fields are
    // skipped without an error.
    val accountFromWidget = infoLayout.receiptInfo.paymentFromInfoLayout as? BillerInfoView
    accountFromWidget?.run {
        setBillerImage(receiptModel.fromBillerImage)
        tvAccountHeaderName.text = receiptModel.fromAccountName
        tvAccountDescriptionRef1No.text = accountNumber
    }

    val accountToWidget = infoLayout.receiptInfo.paymentToInfoLayout as? BillerInfoView
    accountToWidget?.run {
        imgPersonAccount.setImageResource(receiptModel.toImageResource)
        tvAccountHeaderName.text = receiptModel.toAccountName
        tvAccountDescriptionRef1No.text = receiptModel.ref1

        // The ref2 to ref4 rows are filled and shown only when their value is non-empty. Otherwise
        // their visibility is left as the layout sets it.
        if (!receiptModel.ref2.isNullOrEmpty()) {
            tvAccountDescriptionRef2No.text = receiptModel.ref2
            tvAccountDescriptionRef2No.show()
        }

        if (!receiptModel.ref3.isNullOrEmpty()) {
            tvAccountDescriptionRef3No.text = receiptModel.ref3
            tvAccountDescriptionRef3No.show()
        }

        if (!receiptModel.ref4.isNullOrEmpty()) {
            tvAccountDescriptionRef4No.text = receiptModel.ref4
            tvAccountDescriptionRef4No.show()
        }
    }


    amountAndFee.run {
        setBackgroundTransparent()
        showLines()
        setAmount(receiptModel.amount)
        setFee(receiptModel.fee)
    }
}

private fun TopUpPaymentReceiptActivity.chooseReceiptHeader(receiptModel: PaymentReceipt) {
    // An empty qrContent always gives the plain header, whatever the home type. With content
    // present, only the home type matched by setAcAction shows the QR header.
    if (receiptModel.qrContent.isEmpty()) {
        showPlainReceipt(receiptModel)
        return
    }

    HomeTypeSwitch().apply {
        setAcAction { showQrReceipt(receiptModel) }
        setWfAction { showPlainReceipt(receiptModel) }
        setTcAction { showPlainReceipt(receiptModel) }
    }.onHomeSelected(AppSession.getCurrentHome())
}

private fun TopUpPaymentReceiptActivity.showPlainReceipt(receiptModel: PaymentReceipt) {
    // Each header variant hides the other one, so only one header is visible.
    val receiptHeaderWithQr: ReceiptHeaderWithQrView = infoLayout.receiptHeaderWithQr
    receiptHeaderWithQr.hide()

    val receiptHeader: ReceiptHeaderView? = infoLayout.receiptHeader
    receiptHeader?.run {
        setTitle(receiptModel.header.title)
        setRefNo(receiptModel.refNo)
        setDate(receiptModel.date)
    }
}

private fun TopUpPaymentReceiptActivity.showQrReceipt(receiptModel: PaymentReceipt) {
    val receiptHeader: ReceiptHeaderView = infoLayout.receiptHeader
    receiptHeader.hide()

    val receiptHeaderWithQr: ReceiptHeaderWithQrView? = infoLayout.receiptHeaderWithQr
    receiptHeaderWithQr?.run {
        show()
        setTitle(receiptModel.header.title)
        setRefNo(receiptModel.refNo)
        setDate(receiptModel.date)

        // This reads qrContent from the activity's receiptModel, not from the parameter. Both
        // refer to the same object when the call comes from bindTransferInfo. The code is
        // generated at error-correction level Q.
        val upOrDownQrImage = ImageLoader.generateQrCode(context, this@showQrReceipt.receiptModel.qrContent, "", ErrorCorrectionLevel.Q)

        // If QR generation returns null, the header stays visible without a QR image.
        if (upOrDownQrImage != null) {
            setImageQr(upOrDownQrImage)
        }
    }
}

private fun TopUpPaymentReceiptActivity.bindRemark() {
    val receiptNote = getReceiptNote()
    if (receiptNote.isNotNullOrEmpty()) {
        // A null product code is matched as an empty string. A listed code puts the note in the
        // extra-info remark wrapper, plus extraInfoRemark when it is non-empty. Any other code
        // uses the plain remark wrapper.
        if (AmountConfig.productCodes.contains(productInfo.code ?: "")) {
            extraInfoReceiptRemarkWrapper.show()
            extraInfoReceiptRemarkWrapper.tvText.text = receiptNote
            receiptModel.extraInfoRemark.ifNotEmpty {
                extraInfo.tvReceiptExtraInfoRemark.show()
                extraInfo.tvReceiptExtraInfoRemark.text = it
            }
        } else {
            receiptRemarkWrapper.show()
            receiptRemarkWrapper.tvText.text = receiptNote
        }
    }
}

private fun TopUpPaymentReceiptActivity.bindSaveButton() {
    btnSaveReceipt.setOnClickListener { ReceiptStoragePermission.saveReceiptWithPermissionCheck(this) }
}

private fun TopUpPaymentReceiptActivity.bindShareButton() {
    btnShareReceipt.setOnClickListener {
        // The loading view is shown before the asynchronous share. The result then arrives through
        // either shareReceiptImage or showShareError.
        showLoadingView(R.string.loading)
        QrFileStorage.shareReceiptImage(
                this,
                buildReceiptModel(),
                this::shareReceiptImage,
                this::showShareError
        )
    }
}

private fun TopUpPaymentReceiptActivity.bindCloseButton() {
    btnCloseReceipt.setOnClickListener { HomeRouter.open(this, true) }
}

private fun TopUpPaymentReceiptActivity.bindMemoEditor() {
    etMemo?.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // On Done, an empty refNo shows an error dialog instead of sending a request. The
            // keyboard is hidden in both cases, and returning true consumes the action. Any other
            // action returns false.
            receiptModel.refNo.takeIf { it.isNotEmpty() }?.let { refNo ->
                val newMemo = etMemo.text.toString().trim()

                if (newMemo != receiptId) {
                    showLoadingView(R.string.loading)
                    receiptPresenter.requestPayment(newMemo, refNo, TransferType.TOPUP)
                    // receiptId is updated as soon as the request is sent. Pressing Done again
                    // with the same trimmed text then sends nothing.
                    receiptId = newMemo
                }
            } ?: run {
                showErrorDialog("TransferRef is null")
            }
            KeyboardHelper.hideKeyboard(etMemo)
            true
        } else
            false
    }
}

private fun TopUpPaymentReceiptActivity.bindExtraInfo() {
    if (AmountConfig.productCodes.contains(productInfo.code ?: "")) {
        extraInfo.receiptExtraInfoWrapper.show()
        // Line one of extraInfoText becomes the label and line two the username, with "" for any
        // missing line. For example, "Label\nUser" gives "Label" and "User", while "Label" alone
        // gives "Label" and an empty username.
        val extraInfoArray = receiptModel.extraInfoText.orEmpty().split("\n")
        tvReceiptExtraInfoLabel.text = extraInfoArray.getOrElse(0) { "" }
        tvReceiptExtraInfoLabel.show()
        tvReceiptExtraInfoUsername.text = extraInfoArray.getOrElse(1) { "" }
        tvReceiptExtraInfoUsername.show()

        receiptModel.extraInfoAddress.ifNotEmpty {
            tvReceiptExtraInfoAddress.show()
            tvReceiptExtraInfoAddress.text = it
        }

        val mList = ProductInfoParser.parseInformation(receiptModel.extraInfoDetail.orEmpty())

        // The emptiness check guards removeAt(0), which would throw on an empty list. For example,
        // three parsed entries leave two rows for the adapter.
        if (mList.isNotEmpty()) {
            // The first entry is not listed in the detail table
            mList.removeAt(0)
            val mReceiptExtraDetailAdapter = ReceiptExtraDetailAdapter(mList)
            tvReceiptExtraInfoRecyclerView.layoutManager = LinearLayoutManager(this)
            // With nested scrolling off, the list scrolls together with its enclosing layout
            // instead of on its own.
            tvReceiptExtraInfoRecyclerView.isNestedScrollingEnabled = false
            tvReceiptExtraInfoRecyclerView.setHasFixedSize(true)
            tvReceiptExtraInfoRecyclerView.adapter = mReceiptExtraDetailAdapter
        }
    }
}
