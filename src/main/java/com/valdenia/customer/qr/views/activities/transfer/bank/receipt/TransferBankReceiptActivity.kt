/*
 * Shows a finished bank transfer receipt and saves it as an image as soon as the screen is ready.
 * onCreate inflates the layout, creates the TransferNotePresenter and calls setupView.
 * onPostCreate then starts the storage-permission flow, which ends in saveReceipt. saveReceipt
 * builds a copy of the receipt from the current memo text and theme and passes it to
 * QrFileStorage, which reports back through the success and fail callbacks. The other view
 * callbacks log analytics, hide the loading view and show toasts, and the back key is swallowed.
 */
package com.valdenia.customer.qr.views.activities.transfer.bank.receipt

import android.annotation.SuppressLint
import android.app.WelfareMode
import android.app.createShareImageIntent
import android.app.showToastResId
import android.app.showToastWithImageResId
import android.app.PaymentReceipt
import android.app.AppSession
import android.app.Analytics
import android.app.QrFileStorage
import android.app.AnalyticsHelper
import android.app.TransferNotePresenter
import android.app.onRequestPermissionsResult
import android.app.saveReceiptWithPermissionCheck
import android.app.setupView
import android.app.PaymentContract
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import kotlinx.android.synthetic.main.activity_transfer_bank_receipt.*
import kotlinx.android.synthetic.main.activity_transfer_bank_receipt.view.*
import permissions.dispatcher.PermissionRequest

class TransferBankReceiptActivity : BaseActivity(), PaymentContract.PaymentView {

    /**
     * Assigned in onCreate before setupView runs, so anything reached from setupView can already
     * use it.
     */
    lateinit var presenter: PaymentContract.Presenter
    /**
     * Lateinit and never assigned in this class, so it must be set before collectReceipt runs;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var receiptModel: PaymentReceipt
    private var headerTitleRes: Int = R.string.header_transfer

    override val titleRes: Int get() = headerTitleRes

    private var supportType: WelfareMode = WelfareMode.SUPPORT_WELFARE

    override val serviceType: WelfareMode get() = supportType

    // Chosen once when the activity is built. Any value from AppSession.getCurrentHome() other than "TC",
    // including an empty one, gets the default slip title.
    private var screenTitleRes: Int? =
        if (AppSession.getCurrentHome() != "TC") {
            R.string.slip_screen
        } else {
            R.string.gwallet_slip_screen
        }

    override val optionalTitleRes: Int? get() = screenTitleRes

    var memo: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_bank_receipt)
        presenter = TransferNotePresenter(this)
        setupView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate has inflated the layout and called setupView, so the memo field and
        // theme selector exist when the save reads them.
        saveReceiptWithPermissionCheck()
    }

    /**
     * Works on a copy, so edits to memo, theme and share flag stay off receiptModel; an empty memo
     * field gives an empty memo.
     */
    fun collectReceipt(): PaymentReceipt {
        val receipt = receiptModel.copy()
        receipt.memo = receiptMemoLayout.etMemo.text.toString()
        receipt.theme = themeSelectorLayout.getSelectedTheme()
        // A receipt built here is always marked as not shared, whatever the source model held.
        receipt.isShared = false
        return receipt
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // With two arguments this call resolves to the imported permission helper rather than
        // recursing into this override, so the grant result reaches the permission flow.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    fun saveReceipt() {
        // The two callbacks go in as function references, so QrFileStorage's outcome lands in this
        // activity's overrides below.
        QrFileStorage.shareSlip(this, collectReceipt(), ::saveReceiptToStoreSuccess, ::saveReceiptToStoreFail)
    }

    fun proceedPermission(request: PermissionRequest) {
        // Lets a pending permission request go on to the system prompt.
        request.proceed()
    }

    fun showWriteDeniedMessage() {
        showToastResId(R.string.permission_write_ex_denied, 0)
    }

    fun showAlwaysDeniedDialog() {
        showSettingsDialog(titleResId = R.string.permission_always_denied_title,
            msgResId = R.string.permission_storage_always_denied_message)
    }

    /**
     * Like the save and share callbacks, this picks the event label by
     * AppSession.getCurrentHome(): "TC" gets the gwallet resource, any other value gets the
     * default one.
     */
    override fun onPaymentUpdated() {
        val resId = if (AppSession.getCurrentHome() != "TC") {
            R.string.slip_note
        } else {
            R.string.gwallet_slip_note
        }
        Analytics.logEvent(R.string.event_click, resId)
        AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, resId)
        showToastWithImageResId(R.string.save_memo_success, R.drawable.ic_check_white)
        // Clearing focus takes the cursor out of the memo field once the note is saved.
        etMemo.clearFocus()
    }

    override fun saveReceiptToStoreSuccess(uri: Uri) {
        val resId = if (AppSession.getCurrentHome() != "TC") {
            R.string.slip_save
        } else {
            R.string.gwallet_slip_save
        }
        Analytics.logEvent(R.string.event_click, resId)
        AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, resId)
        showToastWithImageResId(R.string.save_receipt_success, R.drawable.ic_check_white)
    }

    override fun saveReceiptToStoreFail(errorMessage: String) {
        showToastWithImageResId(R.string.save_receipt_fail, R.drawable.ic_cross_white)
    }

    override fun shareReceiptImage(uri: Uri) {
        val resId = if (AppSession.getCurrentHome() != "TC") {
            R.string.slip_share
        } else {
            R.string.gwallet_slip_share
        }
        Analytics.logEvent(R.string.event_click, resId)
        AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, resId)
        // The loading view is hidden before the chooser opens, so it does not stay behind the
        // share sheet.
        hideLoadingView()
        startActivity(Intent.createChooser(createShareImageIntent(uri), getText(R.string.share_to)))
    }

    override fun showShareError(errorMessage: String) {
        hideLoadingView()
        showToastResId(R.string.DIALOG_APP_COMMON_ERROR, 0)
    }

    fun showErrorDialog(error: String) {
        showDialogWithMessage(
            R.string.DIALOG_DEFAULT_TITLE,
            error,
            R.string.DIALOG_BTN_DISMISS,
            { it.dismiss() })
    }

    /**
     * Returns without calling super, so the system back key never closes this screen.
     */
    override fun onBackPressed() {
        return
    }
}
