package android.app

import android.support.v7.widget.LinearLayoutManager
import android.view.inputmethod.EditorInfo

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.topup.payment.studentloan.receipt.StudentLoanReceiptActivity

/**
 * prepareModel must run first, because every later step reads receiptModel or isDonation.
 * bindSaveAction runs last, so the receipt is saved only after all views are filled.
 */
fun StudentLoanReceiptActivity.setupView() {
    prepareModel()
    setupThemeSelector()
    bindAccountInfo()
    bindRemark()
    bindSaveButton()
    bindShareButton()
    bindCloseButton()
    bindMemoEditor()
    hideHomeAsUp()
    bindExtraInfo()
    bindSaveAction()
}

private fun StudentLoanReceiptActivity.hideHomeAsUp() {
    supportActionBar?.setDisplayHomeAsUpEnabled(false)
}

private fun StudentLoanReceiptActivity.prepareModel() {
    // A missing extra falls back to a default PaymentReceipt rather than failing.
    receiptModel = intent.getParcelableExtra<PaymentReceipt>("EXTRA_MODEL") ?: PaymentReceipt()
    isDonation = receiptModel.isDonation
}

private fun StudentLoanReceiptActivity.setupThemeSelector() {
    // The theme depends on isDonation, so this must follow prepareModel.
    val theme = EventTheme.isActiveOn(isDonation)

    themeSelectorLayout.setReceiptView(topupReceiptLayout)
    themeSelectorLayout.setSelectedTheme(theme)
}

private fun StudentLoanReceiptActivity.bindAccountInfo() {
    val model = receiptModel

    setupReceiptState(model)

    infoLayout.receiptInfo
        .paymentFromInfoLayout
        ?.apply {
            imgPersonAccount.setImageResource(model.fromAccountIcon)
            tvAccountHeaderName.text = model.fromAccountName
            tvAccountDescriptionRef1No.text = model.fromAccountNumber
        }

    infoLayout.receiptInfo
        .paymentToInfoLayout
        ?.apply {
            imgPersonAccount.setImageResource(model.toAccountIcon)
            tvAccountHeaderName.text = model.toAccountName
            tvAccountDescriptionRef1No.text = model.ref1
            // Ref2 to Ref4 are set and shown only when non-empty; otherwise their views keep
            // whatever visibility the layout gives them.
            model.ref2.let {
                if (it.isNotEmpty()) {
                    tvAccountDescriptionRef2No.text = it
                    tvAccountDescriptionRef2No.show()
                }
            }
            model.ref3
                .let {
                    if (it.isNotEmpty()) {
                        tvAccountDescriptionRef3No.text = it
                        tvAccountDescriptionRef3No.show()
                    }
                }
            model.ref4.let {
                if (it.isNotEmpty()) {
                    tvAccountDescriptionRef4No.text = it
                    tvAccountDescriptionRef4No.show()
                }
            }
        }

    amountAndFee.apply {
        setBackgroundTransparent()
        showLines()
        setAmount(model.amount)
        setFee(model.fee)
    }
}

// Shows the plain header when the receipt has no QR data, otherwise lets the loader decide.
private fun StudentLoanReceiptActivity.setupReceiptState(
    model: PaymentReceipt
) {
    // With no QR data the loader is never called. With QR data, only the Ac action shows the QR
    // header; the Wf and Tc actions fall back to the plain header.
    if (model.qrData.isEmpty()) {
        bindPlainHeader(model)
    } else {
        val config = AppSession.getCurrentHome()
        QrLoader().apply {
            setAcAction {
                bindQrHeader(model)
            }
            setWfAction {
                bindPlainHeader(model)
            }
            setTcAction {
                bindPlainHeader(model)
            }
        }.onHomeSelected(config)
    }
}

private fun StudentLoanReceiptActivity.bindPlainHeader(
    receiptModel: PaymentReceipt
) {
    infoLayout
        .receiptHeaderWithQr
        .hide()

    infoLayout
        .receiptHeader
        ?.apply {
            setTitle(receiptModel.header.title)
            setRefNo(receiptModel.refNo)
            setDate(receiptModel.date)
        }
}

private fun StudentLoanReceiptActivity.bindQrHeader(
    receiptModel: PaymentReceipt
) {
    infoLayout
        .receiptHeader
        .hide()

    infoLayout
        .receiptHeaderWithQr
        ?.apply {
            show()
            setTitle(receiptModel.header.title)
            setRefNo(receiptModel.refNo)
            setDate(receiptModel.date)
            val img = QrImageLoader.helper.generateQrCode(this.context, this@bindQrHeader.receiptModel.qrData, "", ImageSize.Q)

            // If no QR image is produced, the QR header is still shown with its title, ref and
            // date, just without an image.
            img?.let {
                setImageQr(it)
            }
        }
}

private fun StudentLoanReceiptActivity.bindRemark() {
    getReceiptSubtitle().let { remark ->
        if (remark.isNotNullOrEmpty()) {
            // Products listed in AmountConfig use the extra-info remark wrapper, and only they can
            // show extraRemark; all other products use the plain remark wrapper.
            if (product.code.orEmpty() in AmountConfig.getProductCodes())
                extraInfoReceiptRemarkWrapper.apply {
                    show()
                    tvText.text = remark
                    receiptModel.extraRemark.ifNotEmpty {
                        this@bindRemark.extraInfo.tvReceiptExtraInfoRemark.apply {
                            show()
                            text = it
                        }
                    }
                }
            else
                receiptRemarkWrapper.apply {
                    show()
                    tvText.text = remark
                }
        }
    }
}

private fun StudentLoanReceiptActivity.bindSaveButton() {
    btnSaveReceipt.setOnClickListener {
        this@bindSaveButton.saveReceipt()
    }
}

private fun StudentLoanReceiptActivity.bindShareButton() {
    btnShareReceipt.setOnClickListener {
        showLoadingView(R.string.loading)
        ReceiptShareHelper.shareReceiptImage(this@bindShareButton,
            buildReceiptWithMemo(),
            this@bindShareButton::shareReceiptToSocial,
            this@bindShareButton::shareReceiptToSocialFail)
    }
}

private fun StudentLoanReceiptActivity.bindCloseButton() {
    btnCloseReceipt.setOnClickListener {
        ErrorDialogs.toHomeActivity(this@bindCloseButton, true)
    }
}

private fun StudentLoanReceiptActivity.bindMemoEditor() {
    etMemo?.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // An empty refNo shows an error dialog instead of updating the memo. The keyboard is
            // still hidden and the Done action is still consumed.
            receiptModel.refNo.takeIf { it.isNotEmpty() }?.let { refNo ->
                etMemo!!.let {
                    val memo = it.text.toString().trim()
                    // The memo is trimmed before comparing. It is sent only when it differs from
                    // the stored memo, and setMemo records it so pressing Done again with the same
                    // text sends nothing.
                    if (memo != getMemo()) {
                        showLoadingView(R.string.loading)
                        getReceiptPresenter3().updateMemo(memo, refNo, TransferType.TOPUP)
                        setMemo(memo)
                    }
                }
            } ?: showErrorDialog("TransferRef is null")
            KeyboardHelper.hideSoftKeyboard(etMemo)
            true
        } else {
            false
        }
    }
}

private fun StudentLoanReceiptActivity.bindSaveAction() {
    saveReceipt()
}

private fun StudentLoanReceiptActivity.bindExtraInfo() {
    product.code
        .orEmpty()
        .let { productCode ->
            if (productCode in AmountConfig.getProductCodes()) {
                extraInfo.let { _ ->
                    receiptExtraInfoWrapper.show()
                    receiptModel
                        .extraInfoText
                        .split("\n")
                        .let {
                            // Only the first two lines are used, with a missing line giving "".
                            // For example, "A\nB\nC" sets the label to A and the username to B; C
                            // is ignored.
                            tvReceiptExtraInfoLabel.text = if (it.indices.contains(0))
                                it[0] else ""

                            tvReceiptExtraInfoLabel.show()
                            tvReceiptExtraInfoUsername.text = if (it.indices.contains(1))
                                it[1] else ""

                            tvReceiptExtraInfoUsername.show()
                        }
                    receiptModel.extraInfoAddress.ifNotEmpty {
                        tvReceiptExtraInfoAddress.show()
                        tvReceiptExtraInfoAddress.text = it
                    }

                    TransactionDetailsHandler.instance
                        .getTransactionDetails(
                            receiptModel.transactionDetails
                        ).let {
                            if (it.isNotEmpty()) {
                                // The first entry is already shown above the list.
                                (it.also { it.removeAt(0) }).let {
                                    ReceiptExtraDetailAdapter(it).let {
                                        tvReceiptExtraInfoRecyclerView.layoutManager = LinearLayoutManager(this@bindExtraInfo)
                                        tvReceiptExtraInfoRecyclerView.isNestedScrollingEnabled = false
                                        tvReceiptExtraInfoRecyclerView.setHasFixedSize(true)
                                        tvReceiptExtraInfoRecyclerView.adapter = it
                                    }
                                }
                            }
                        }
                }
            }
        }
}
