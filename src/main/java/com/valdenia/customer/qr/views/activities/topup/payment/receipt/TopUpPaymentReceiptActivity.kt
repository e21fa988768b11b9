/*
 * Shows the receipt after a top-up payment and lets the user save it to storage, share it as an
 * image, or save a memo, logging an analytics click event after a memo save, a store or a share.
 * Saving works on a copy made by buildReceiptModel, which merges the on-screen memo, a computed
 * note and the selected theme into receiptModel. receiptModel is lateinit, so it must be set
 * before any of this runs. Results return through the PaymentContract.PaymentView callbacks, which
 * show a toast or open the share chooser. The current home value picks between two sets of string
 * resources for the title and the event names.
 */
package com.valdenia.customer.qr.views.activities.topup.payment.receipt

import android.app.PaymentReceipt
import android.app.createShareImageIntent
import android.app.AppSession
import android.app.Analytics
import android.app.QrFileStorage
import android.app.AnalyticsHelper
import android.app.ReceiptStoragePermission
import android.app.TransferNotePresenter
import android.app.PaymentContract
import android.app.setupView
import android.app.showToastWithImageResId
import android.app.showToastResId
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.ReceiptThemeSelector
import com.valdenia.customer.qr.views.activities.topup.payment.TopUpPaymentBaseActivity
import permissions.dispatcher.PermissionRequest

class TopUpPaymentReceiptActivity : TopUpPaymentBaseActivity(), PaymentContract.PaymentView {

    /**
     * Any home other than "TC" gets no_track and "TC" gets gwallet_billslip_screen; the value is
     * read once, when the activity is constructed.
     */
    override val screenTitleResId: Int? = if (AppSession.getCurrentHome() != "TC") R.string.no_track else R.string.gwallet_billslip_screen

    lateinit var receiptModel: PaymentReceipt

    /**
     * When true, getReceiptNote uses the donation note ahead of both the product-code check and
     * the model's own note.
     */
    var taxDonation = false

    /**
     * Created on first access, with this activity passed in as the view that receives its
     * callbacks.
     */
    val receiptPresenter: PaymentContract.Presenter by lazy { TransferNotePresenter(this) }

    var receiptId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topup_receipt)
        setupView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to ReceiptStoragePermission after the base class has seen it, passing
        // this activity along.
        ReceiptStoragePermission.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    fun saveReceipt() {
        // Passes a fresh copy plus method references for success and failure, so receiptModel
        // itself is left unchanged.
        QrFileStorage.shareSlip(this, buildReceiptModel(), this::saveReceiptToStoreSuccess, this::saveReceiptToStoreFail)
    }

    fun proceedPermissionRequest(request: PermissionRequest) {
        request.proceed()
    }

    fun showWriteDeniedMessage() {
        showToastResId(R.string.permission_write_ex_denied, Toast.LENGTH_SHORT)
    }

    fun showAlwaysDeniedDialog() {
        showSettingsDialog(
                titleResId = R.string.permission_always_denied_title,
                msgResId = R.string.permission_storage_always_denied_message)
    }

    override fun onPaymentUpdated() {
        showToastWithImageResId(R.string.save_memo_success, R.drawable.ic_check_white)
        // Takes focus off the memo field once the memo is saved.
        findViewById<View>(R.id.receiptMemoLayout).findViewById<EditText>(R.id.etMemo).clearFocus()

        val eventNameResId = if (AppSession.getCurrentHome() != "TC") R.string.slip_note else R.string.gwallet_slip_note
        // The event is sent twice: once to Analytics and once to AnalyticsHelper, tagged with
        // screenName.
        Analytics.logEvent(R.string.event_click, eventNameResId)
        AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, eventNameResId)
    }

    override fun saveReceiptToStoreSuccess(uri: Uri) {
        showToastWithImageResId(R.string.save_receipt_success, R.drawable.ic_check_white)
        val eventNameResId = if (AppSession.getCurrentHome() != "TC") R.string.slip_save else R.string.gwallet_slip_save
        Analytics.logEvent(R.string.event_click, eventNameResId)
        AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, eventNameResId)
    }

    override fun saveReceiptToStoreFail(errorMessage: String) {
        showToastWithImageResId(R.string.save_receipt_fail, R.drawable.ic_cross_white)
    }

    override fun shareReceiptImage(uri: Uri) {
        // The loading view is hidden on both the success and the error path before anything else
        // is shown.
        hideLoadingView()
        val eventNameResId = if (AppSession.getCurrentHome() != "TC") R.string.slip_share else R.string.gwallet_slip_share
        Analytics.logEvent(R.string.event_click, eventNameResId)
        AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, eventNameResId)
        startActivity(Intent.createChooser(createShareImageIntent(uri), getText(R.string.share_to)))
    }

    override fun showShareError(errorMessage: String) {
        hideLoadingView()
        showToastResId(R.string.DIALOG_APP_COMMON_ERROR, Toast.LENGTH_SHORT)
    }

    /**
     * Checks run in order; for example, with taxDonation true and product code "7336", the
     * donation note still wins.
     */
    fun getReceiptNote(): String = when {
        taxDonation -> getDonationNote()
        productInfo.code == "7336" -> getString(R.string.receipt_mea)
        else -> receiptModel.note()
    }

    /**
     * A flag of "Y" with a null or empty email gives the no-email text, and "Y" with an email puts
     * the address into the text; any other flag gives the no-deduction text.
     */
    private fun getDonationNote(): String = when (receiptModel.deductionFlag()) {
        "Y" -> {
            val receiptEmail = receiptModel.email
            if (receiptEmail.isNullOrEmpty())
                getString(R.string.receipt_e_donation_tax_deduction_no_email)
            else
                getString(R.string.receipt_e_donation_tax_deduction_email, receiptEmail)
        }
        
        else -> getString(R.string.receipt_e_donation_no_tax_deduction)
    }

    fun buildReceiptModel(): PaymentReceipt {
        // Copies the model, then overwrites the memo from etMemo inside receiptMemoLayout, the
        // note and the theme, and resets isShared to false.
        return receiptModel.copy().apply {
            val memoView = findViewById<View>(R.id.receiptMemoLayout).findViewById<EditText>(R.id.etMemo)
            memo = memoView.text.toString()
            note = getReceiptNote()
            theme = findViewById<ReceiptThemeSelector>(R.id.themeSelectorLayout).getSelectedTheme()
            isShared = false
        }
    }

    fun showErrorDialog(errorMessage: String) {
        // The single dismiss button just closes the dialog.
        showDialogWithMessage(
                R.string.DIALOG_DEFAULT_TITLE,
                errorMessage,
                R.string.DIALOG_BTN_DISMISS,
                { it.dismiss() })
    }

    // Back press is ignored on this screen
    override fun onBackPressed() {
    }
}
