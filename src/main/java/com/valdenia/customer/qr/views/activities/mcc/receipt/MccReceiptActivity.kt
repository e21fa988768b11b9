/*
 * Shows the receipt screen after an MCC payment and lets the user save the receipt as an image,
 * share it, or attach a memo. The caller must fill the public string fields before a save, because
 * buildReceipt copies them, along with the memo text, into a PaymentReceipt only at save time.
 * Creation starts a permission-checked save, and the permission result is forwarded from
 * onRequestPermissionsResult to the imported handler. Storage results come back through the
 * success and fail callbacks, the presenter reports memo updates, and the share callbacks hide the
 * loading view.
 */
package com.valdenia.customer.qr.views.activities.mcc.receipt

import android.annotation.SuppressLint
import android.app.createShareImageIntent
import android.app.showToastResId
import android.app.showToastWithImageResId
import android.app.PaymentReceipt
import android.app.Analytics
import android.app.QrFileStorage
import android.app.AnalyticsHelper
import android.app.saveQrWithPermissionCheck
import android.app.onRequestPermissionsResult as handlePermissionsResult
import android.app.setupView
import android.app.TransferNotePresenter
import android.app.PaymentContract
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import permissions.dispatcher.PermissionRequest

class MccReceiptActivity : BaseActivity(), PaymentContract.PaymentView {

    override val titleRes: Int = R.string.app_name
    override val optionalTitleRes: Int? = R.string.travel_card_done


    var cardNumber: String = ""
    var transactionDate: String = ""
    var transactionTime: String = ""
    var amount: String = ""
    var currency: String = ""
    /**
     * Balance and fee start as "0" while the other fields start empty, so an unset balance or fee
     * still prints as zero on the receipt.
     */
    var balance = "0"
    var fee = "0"
    var reference = ""

    var backgroundRes: Int = R.drawable.background
    var receipt: PaymentReceipt? = null

    /**
     * Assigned in onCreate; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mccReceiptPresenter: PaymentContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mccReceiptPresenter = TransferNotePresenter(this)
        setContentView(R.layout.activity_mcc_receipt)

        setupView()

        initLayout()
    }

    /**
     * Reads the memo at call time, so text typed up to the moment of saving is included, and trim
     * turns a whitespace-only memo into an empty one. The fields go into the receipt slots exactly
     * as named below, for example the card number into refNo and the balance into amount.
     */
    fun buildReceipt(): PaymentReceipt {
        val senderNameEntry = cardNumber
        val dateEntry = transactionDate
        val timeEntry = transactionTime
        val amountEntry = amount
        val mccCurrencyCodeEntry = currency
        val balanceEntry = balance
        val feeEntry = fee

        val memoEditText = findViewById<EditText>(R.id.etMemo)
        val memoEntry: String = memoEditText.text.toString().trim()

        val backgroundResEntry = backgroundRes
        return PaymentReceipt(
            refNo = senderNameEntry,
            date = dateEntry,
            amount = balanceEntry,
            memo = memoEntry,
            fromName = timeEntry,
            toName = amountEntry,
            toAmount = feeEntry,
            exchangeRate = mccCurrencyCodeEntry,
            theme = backgroundResEntry
        )
    }

    fun showError(error: String) {
        showDialogWithMessage(
            R.string.DIALOG_DEFAULT_TITLE,
            error,
            R.string.DIALOG_BTN_DISMISS,
            { it.dismiss() }
        )
    }

    private fun initLayout() {
        // Any save reached from here reads etMemo through buildReceipt, so this call must stay
        // after setContentView.
        saveQrWithPermissionCheck()
    }

    override fun onPaymentUpdated() {
        showToastWithImageResId(
            R.string.save_memo_success,
            R.drawable.ic_check_white
        )
        AnalyticsHelper.sendEvent("Slip", "Click", "Slip_Note")
        Analytics.logEvent(R.string.event_click, getString(R.string.travel_card_done_share))
        // Clearing focus ends memo editing once the memo has been stored.
        findViewById<EditText>(R.id.etMemo).clearFocus()
    }

    override fun saveReceiptToStoreSuccess(uri: Uri) {
        AnalyticsHelper.sendEvent("Slip", "Click", "Slip_Save")
        Analytics.logEvent(R.string.event_click, getString(R.string.travel_card_done_save))
        showToastWithImageResId(
            R.string.save_receipt_success,
            R.drawable.ic_check_white
        )
    }

    /**
     * The error text is not shown; the user sees only the fixed failure toast.
     */
    override fun saveReceiptToStoreFail(error: String) {
        showToastWithImageResId(
            R.string.save_receipt_fail,
            R.drawable.ic_cross_white
        )
    }

    fun onShareReceipt(uri: Uri) {
        // The loading view is hidden before the chooser opens, so it does not stay over the screen
        // behind the share sheet.
        hideLoadingView()
        AnalyticsHelper.sendEvent("Slip", "Click", "Slip_Share")
        Analytics.logEvent(R.string.event_click, getString(R.string.travel_card_done_share))
        startActivity(
            Intent.createChooser(
                createShareImageIntent(uri),
                getText(R.string.share_to)
            )
        )
    }

    fun onShareFail(error: String) {
        hideLoadingView()
        // Here 0 is the value of Toast.LENGTH_SHORT, and the error text is dropped in favour of a
        // common message.
        showToastResId(R.string.DIALOG_APP_COMMON_ERROR, 0)
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The base class handles the result first, and then the imported handler runs the granted
        // or denied branch for this request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handlePermissionsResult(
            requestCode,
            grantResults
        )
    }

    /**
     * The receipt is built once per call, and the two method references report the outcome back to
     * this screen.
     */
    fun saveReceiptToStore() {
        QrFileStorage.saveMccReceipt(
            this,
            buildReceipt(),
            this::saveReceiptToStoreSuccess,
            this::saveReceiptToStoreFail
        )
    }

    /**
     * Resumes a permission request that was paused, for example to show a rationale.
     */
    fun proceedRequest(request: PermissionRequest) { request.proceed() }
    fun showWriteExternalDenied() {
        showToastResId(R.string.permission_write_ex_denied, Toast.LENGTH_SHORT)
    }
    fun showStorageAlwaysDenied() {
        showSettingsDialog(R.string.permission_always_denied_title, R.string.permission_storage_always_denied_message)
    }

    /**
     * Back presses are consumed without calling super, so the system back key never closes this
     * screen.
     */
    override fun onBackPressed() {}
}
