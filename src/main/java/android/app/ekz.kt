package android.app

import android.support.v7.widget.LinearLayoutManager
import android.view.inputmethod.EditorInfo

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.BillerInfoView
import com.valdenia.customer.qr.customs.ReceiptHeaderView
import com.valdenia.customer.qr.customs.ReceiptHeaderWithQrView
import com.valdenia.customer.qr.views.activities.topup.payment.receipt.TopUpPaymentReceiptActivity

/**
 * loadTransferModel must run first because later steps read receiptModel and taxDonation.
 * saveReceipt runs last so the receipt is saved only after every view is bound.
 */
fun TopUpPaymentReceiptActivity.setupView() {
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
    saveReceipt()
}

private fun TopUpPaymentReceiptActivity.saveReceipt() {
    saveReceiptWithPermissionCheck()
}

private fun TopUpPaymentReceiptActivity.hideHomeAsUp() {
    supportActionBar?.setDisplayHomeAsUpEnabled(false)
}

private fun TopUpPaymentReceiptActivity.loadTransferModel() {
    val model = intent.getParcelableExtra<dxa>("EXTRA_MODEL")
    // A missing extra falls back to a default dxa, so receiptModel is never null.
    receiptModel = model ?: dxa()
    taxDonation = receiptModel.taxDonation
}

private fun TopUpPaymentReceiptActivity.setupThemeSelector() {
    val theme = ebr.currentTheme(taxDonation)
    themeSelectorLayout.setReceiptView(topupReceiptLayout)
    themeSelectorLayout.setSelectedTheme(theme)
}

private fun TopUpPaymentReceiptActivity.bindTransferInfo() {
    val receiptModel = receiptModel
    chooseReceiptHeader(receiptModel)

    // On a tourism home the wallet id is shown in place of the source account number.
    val accountNumber = if (dxy.homeType().isTourismHome()) {
        ebs.formatAccountNo(dxy.gWalletId)
    } else {
        ebs.formatAccountNo(receiptModel.fromAccountNo)
    }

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

        // Empty ref2 to ref4 leave their views at the layout's default visibility.
        if (receiptModel.ref2.isNotEmpty()) {
            tvAccountDescriptionRef2No.text = receiptModel.ref2
            tvAccountDescriptionRef2No.show()
        }

        if (receiptModel.ref3.isNotEmpty()) {
            tvAccountDescriptionRef3No.text = receiptModel.ref3
            tvAccountDescriptionRef3No.show()
        }

        if (receiptModel.ref4.isNotEmpty()) {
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

private fun TopUpPaymentReceiptActivity.chooseReceiptHeader(receiptModel: dxa) {
    // With no QR content, the plain header is shown without checking the home type.
    if (receiptModel.qrContent.isEmpty()) {
        showPlainReceipt(receiptModel)
        return
    }

    // Only the acAction home type shows the QR header. The other two fall back to the plain
    // header.
    dwg().apply {
        acAction = { showQrReceipt(receiptModel) }
        wfAction = { showPlainReceipt(receiptModel) }
        tcAction = { showPlainReceipt(receiptModel) }
    }.onHomeSelected(dxy.homeType())
}

private fun TopUpPaymentReceiptActivity.showPlainReceipt(receiptModel: dxa) {
    val receiptHeaderWithQr: ReceiptHeaderWithQrView = infoLayout.receiptHeaderWithQr
    receiptHeaderWithQr.hide()

    val receiptHeader: ReceiptHeaderView? = infoLayout.receiptHeader
    receiptHeader?.run {
        setTitle(receiptModel.receiptType.title)
        setRefNo(receiptModel.refNo)
        setDate(receiptModel.date)
    }
}

private fun TopUpPaymentReceiptActivity.showQrReceipt(receiptModel: dxa) {
    val receiptHeader: ReceiptHeaderView = infoLayout.receiptHeader
    receiptHeader.hide()

    val receiptHeaderWithQr: ReceiptHeaderWithQrView? = infoLayout.receiptHeaderWithQr
    receiptHeaderWithQr?.run {
        show()
        setTitle(receiptModel.receiptType.title)
        setRefNo(receiptModel.refNo)
        setDate(receiptModel.date)

        // The QR content is read from the activity's receiptModel, not the parameter. A null image
        // leaves the header shown without a QR picture.
        val upOrDownQrImage = ecv.generateQrCode(context, this@showQrReceipt.receiptModel.qrContent, "", czo.Q)

        if (upOrDownQrImage != null) {
            setImageQr(upOrDownQrImage)
        }
    }
}

private fun TopUpPaymentReceiptActivity.bindRemark() {
    val receiptNote = receiptNote
    if (receiptNote.isNotNullOrEmpty()) {
        // A null product code is matched as "".
        if (daj.productCodes.contains(product.code ?: "")) {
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
    btnSaveReceipt.setOnClickListener { this.saveReceiptWithPermissionCheck() }
}

private fun TopUpPaymentReceiptActivity.bindShareButton() {
    btnShareReceipt.setOnClickListener {
        showLoading(R.string.loading)
        ecz.shareReceiptImage(
                this,
                buildReceiptModel(),
                this::shareReceiptToSocial,
                this::shareReceiptToSocialFail
        )
    }
}

private fun TopUpPaymentReceiptActivity.bindCloseButton() {
    btnCloseReceipt.setOnClickListener { dav.toHomeActivity(this, true) }
}

private fun TopUpPaymentReceiptActivity.bindMemoEditor() {
    etMemo?.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // A memo update needs a refNo. An empty refNo shows an error and skips the update.
            // Either way the keyboard is hidden and DONE is consumed by returning true.
            receiptModel.refNo.takeIf { it.isNotEmpty() }?.let { refNo ->
                val newMemo = etMemo.text.toString().trim()

                // An unchanged memo sends no request. memo is updated as soon as the request is
                // made, not when it succeeds.
                if (newMemo != memo) {
                    showLoading(R.string.loading)
                    receiptPresenter2.updateMemo(newMemo, refNo, ddb.TOPUP)
                    memo = newMemo
                }
            } ?: run {
                showError("TransferRef is null")
            }
            ebu.hideKeyboard(etMemo)
            true
        } else
            false
    }
}

private fun TopUpPaymentReceiptActivity.bindExtraInfo() {
    if (daj.productCodes.contains(product.code ?: "")) {
        extraInfo.receiptExtraInfoWrapper.show()
        val extraInfoArray = receiptModel.extraInfoText.split("\n")
        tvReceiptExtraInfoLabel.text = extraInfoArray.getOrElse(0) { "" }
        tvReceiptExtraInfoLabel.show()
        tvReceiptExtraInfoUsername.text = extraInfoArray.getOrElse(1) { "" }
        tvReceiptExtraInfoUsername.show()

        receiptModel.extraInfoAddress.ifNotEmpty {
            tvReceiptExtraInfoAddress.show()
            tvReceiptExtraInfoAddress.text = it
        }

        val mList = edi.instance.parseDetails(receiptModel.extraInfoDetail)

        if (mList.isNotEmpty()) {
            // The first entry is not listed in the detail table
            mList.removeAt(0)
            // After removing the first entry the list may be empty, and the adapter is still
            // attached.
            val mReceiptExtraDetailAdapter = ekr(mList)
            tvReceiptExtraInfoRecyclerView.layoutManager = LinearLayoutManager(this)
            tvReceiptExtraInfoRecyclerView.isNestedScrollingEnabled = false
            tvReceiptExtraInfoRecyclerView.setHasFixedSize(true)
            tvReceiptExtraInfoRecyclerView.adapter = mReceiptExtraDetailAdapter
        }
    }
}
