/*
 * Builds the student-loan receipt screen out of extension functions on the activity. setupView
 * loads the receipt model from the intent, then fills the header, the two account panels, the
 * amounts, the remark and the extra product info, and wires the save, share, close and memo
 * controls. Every binder reads the activity's shared receiptModel, so prepareModel has to run
 * before the rest. Which header appears depends on whether the receipt carries QR data and on the
 * current home type.
 */
package android.app

import android.support.v7.widget.LinearLayoutManager
import android.view.inputmethod.EditorInfo

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.topup.payment.studentloan.receipt.StudentLoanReceiptActivity
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import kotlinx.android.synthetic.main.activity_student_loan_receipt.*
import kotlinx.android.synthetic.main.activity_student_loan_receipt.view.*
import kotlinx.android.synthetic.main.layout_payment_info.view.*

fun StudentLoanReceiptActivity.setupView() {
    // Must stay first, because every later binder reads receiptModel, and setupThemeSelector reads
    // the donation flag that this call sets.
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
    // Runs the same permission-checked save as the save button, so the receipt is saved once when
    // the screen opens, without a tap.
    bindSaveAction()
}

private fun StudentLoanReceiptActivity.hideHomeAsUp() {
    supportActionBar?.setDisplayHomeAsUpEnabled(false)
}

private fun StudentLoanReceiptActivity.prepareModel() {
    // A missing extra falls back to a default PaymentReceipt rather than failing.
    receiptModel = intent.getParcelableExtra<PaymentReceipt>("EXTRA_MODEL") ?: PaymentReceipt()
    setDonation(receiptModel.isDonation)
}

private fun StudentLoanReceiptActivity.setupThemeSelector() {
    // The donation flag comes from prepareModel. The selector is given the receipt layout so it
    // can apply the theme to it.
    val theme = EventTheme.currentTheme(isDonation())

    themeSelectorLayout.setReceiptView(topupReceiptLayout)
    themeSelectorLayout.setSelectedTheme(theme)
}

private fun StudentLoanReceiptActivity.bindAccountInfo() {
    val model = receiptModel

    // Picks and fills the header before the account panels are bound.
    setupReceiptState(model)

    infoLayout.receiptInfo
        .paymentFromInfoLayout
        ?.apply {
            imgPersonAccount.setImageResource(model.fromAccountIcon)
            tvAccountHeaderName.text = model.fromName
            tvAccountDescriptionRef1No.text = model.fromRef
        }

    infoLayout.receiptInfo
        .paymentToInfoLayout
        ?.apply {
            imgPersonAccount.setImageResource(model.toIconRes)
            tvAccountHeaderName.text = model.toAccountName
            tvAccountDescriptionRef1No.text = model.ref1
            // The ref2 to ref4 rows are only filled and shown when their value is non-empty. An
            // empty value leaves the row as the layout defines it, because nothing here hides it.
            model.ref2.let {
                if (it.isNotNullOrEmpty()) {
                    tvAccountDescriptionRef2No.text = it
                    tvAccountDescriptionRef2No.show()
                }
            }
            model.ref3
                .let {
                    if (it.isNotNullOrEmpty()) {
                        tvAccountDescriptionRef3No.text = it
                        tvAccountDescriptionRef3No.show()
                    }
                }
            model.ref4.let {
                if (it.isNotNullOrEmpty()) {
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
    // Empty QR data always gives the plain header, whatever the home type. Otherwise one action is
    // registered per home type and the current home is passed to onHomeSelected. Only the Ac
    // action binds the QR header, while the Wf and Tc actions bind the plain one.
    if (model.qrData.isEmpty()) {
        bindPlainHeader(model)
    } else {
        val config = AppSession.getCurrentHome()
        HomeTypeSwitch().apply {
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
    // The plain and QR headers are alternatives, so each binder hides the other. Unlike
    // bindQrHeader, this one does not call show(), so the plain header's visibility comes from the
    // layout.
    infoLayout
        .receiptHeaderWithQr
        .hide()

    infoLayout
        .receiptHeader
        ?.apply {
            setTitle(receiptModel.receiptType.titleResId)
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
            setTitle(receiptModel.receiptType.titleResId)
            setRefNo(receiptModel.refNo)
            setDate(receiptModel.date)
            // Encodes the activity's receiptModel.qrData, which is the same model passed in, at
            // error correction level Q. If no image comes back, the QR header still shows its
            // title, reference and date without an image.
            val img = ImageLoader.generateQrCode(this.context, this@bindQrHeader.receiptModel.qrData, "", ErrorCorrectionLevel.Q)

            img?.let {
                setImageQr(it)
            }
        }
}

private fun StudentLoanReceiptActivity.bindRemark() {
    getReceiptSubtitle().let { remark ->
        if (remark.isNotNullOrEmpty()) {
            // Product codes found in AmountConfig.productCodes send the remark to the extra-info
            // wrapper, which also shows extraRemark when it is non-empty. Other products use the
            // plain remark wrapper. A null or empty subtitle shows neither wrapper.
            if (productInfo.code.orEmpty() in AmountConfig.productCodes)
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
        this@bindSaveButton.saveReceiptWithPermissionCheck()
    }
}

private fun StudentLoanReceiptActivity.bindShareButton() {
    btnShareReceipt.setOnClickListener {
        // The loading view goes up before sharing, and the outcome is reported through
        // onReceiptShared or onShareFailed. The shared image comes from buildReceiptWithMemo.
        showLoadingView(R.string.loading)
        QrFileStorage.shareReceiptImage(this@bindShareButton,
            buildReceiptWithMemo(),
            this@bindShareButton::onReceiptShared,
            this@bindShareButton::onShareFailed)
    }
}

private fun StudentLoanReceiptActivity.bindCloseButton() {
    btnCloseReceipt.setOnClickListener {
        HomeRouter.open(this@bindCloseButton, true)
    }
}

private fun StudentLoanReceiptActivity.bindMemoEditor() {
    // Only the IME Done action is handled and consumed by returning true. Any other action returns
    // false, so the editor's default handling still runs.
    etMemo?.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // An empty refNo shows an error dialog instead of sending a request. The keyboard is
            // hidden in both cases.
            receiptModel.refNo.takeIf { it.isNotEmpty() }?.let { refNo ->
                etMemo!!.let {
                    val memo = it.text.toString().trim()
                    // The trimmed text is compared with the stored memo. For example, typing "
                    // rent " when "rent" is stored sends nothing, and setMemo only runs after a
                    // request has been sent.
                    if (memo != getMemo()) {
                        showLoadingView(R.string.loading)
                        receiptPresenter.requestPayment(memo, refNo, TransferType.TOPUP)
                        setMemo(memo)
                    }
                }
            } ?: showErrorDialog("TransferRef is null")
            KeyboardHelper.hideKeyboard(etMemo)
            true
        } else {
            false
        }
    }
}

private fun StudentLoanReceiptActivity.bindSaveAction() {
    saveReceiptWithPermissionCheck()
}

private fun StudentLoanReceiptActivity.bindExtraInfo() {
    // A null product code becomes "", which falls outside the list, so the extra-info section
    // stays unset for products not in AmountConfig.productCodes.
    productInfo.code
        .orEmpty()
        .let { productCode ->
            if (productCode in AmountConfig.productCodes) {
                extraInfo.let { _ ->
                    receiptExtraInfoWrapper.show()
                    // The first line of extraInfoText becomes the label and the second becomes the
                    // username, with "" for a missing line. For example, "Plan A" gives the label
                    // "Plan A" and an empty username. Both views are shown even when empty.
                    receiptModel
                        .extraInfoText.orEmpty()
                        .split("\n")
                        .let {
                            tvReceiptExtraInfoLabel.text = if (it.indices.contains(0))
                                it[0] else ""

                            tvReceiptExtraInfoLabel.show()
                            tvReceiptExtraInfoUsername.text = if (it.indices.contains(1))
                                it[1] else ""

                            tvReceiptExtraInfoUsername.show()
                        }
                    // The address view is only shown when extraInfoAddress is non-empty.
                    receiptModel.extraInfoAddress.ifNotEmpty {
                        tvReceiptExtraInfoAddress.show()
                        tvReceiptExtraInfoAddress.text = it
                    }

                    ProductInfoParser
                        .parseInformation(
                            receiptModel.extraInfoDetail.orEmpty()
                        ).let {
                            if (it.isNotEmpty()) {
                                // The first entry is already shown above the list.
                                (it.also { it.removeAt(0) }).let {
                                    ReceiptExtraDetailAdapter(it).let {
                                        tvReceiptExtraInfoRecyclerView.layoutManager = LinearLayoutManager(this@bindExtraInfo)
                                        // Nested scrolling is turned off so the list scrolls with
                                        // its parent instead of on its own.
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
