/*
 * Shows a transfer receipt and lets the user save, share and annotate it. The receipt comes from
 * the EXTRA_MODEL extra. buildReceiptModel overlays the memo being typed and the chosen theme, and
 * saving hands that copy to QrFileStorage with success and failure callbacks that log and show a
 * toast. TransferNotePresenter reports a saved memo through onPaymentUpdated. The public
 * permission and share methods are callbacks for storage permission handling and image sharing,
 * and trackClick picks the analytics label by the current home.
 */
package com.valdenia.customer.qr.views.activities.transfer.receipt

import android.annotation.SuppressLint
import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.AppSession
import android.app.PaymentContract
import android.app.PaymentReceipt
import android.app.QrFileStorage
import android.app.TransferNotePresenter
import android.app.WelfareMode
import android.app.createShareImageIntent
import android.app.onRequestPermissionsResult
import android.app.setupView
import android.app.showToastResId
import android.app.showToastWithImageResId
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.customs.ReceiptThemeSelector
import permissions.dispatcher.PermissionRequest

/**
 * Receipt of a transfer to an anyId (and of the tourism wallet payments). Shows the PaymentReceipt
 * passed as EXTRA_MODEL, saves or shares it as an image and sends a memo for the transaction.
 */
class TransferReceiptActivity : BaseActivity(), PaymentContract.PaymentView {

    override val titleRes: Int = R.string.header_transfer

    /**
     * Evaluated once when the activity object is created, so the title follows the home in force
     * at that moment.
     */
    override val optionalTitleRes: Int? =
        if (AppSession.getCurrentHome() != "TC") R.string.slip_screen else R.string.gwallet_slip_screen

    override val serviceType: WelfareMode = WelfareMode.SUPPORT_WELFARE

    lateinit var presenter: TransferNotePresenter
    lateinit var receiptModel: PaymentReceipt

    // The last memo sent, so Done without a change sends nothing.
    var memoText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields an empty receipt rather than a crash.
        receiptModel = intent.getParcelableExtra("EXTRA_MODEL") ?: PaymentReceipt()
        setContentView(R.layout.activity_transfer_receipt)
        // The property is lateinit, so any use of presenter before onCreate reaches this line
        // throws.
        presenter = TransferNotePresenter(this)
        setupView()
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result on to the imported two-argument onRequestPermissionsResult, which the
        // lint check named in the annotation expects this override to call.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onPaymentUpdated() {
        trackClick(R.string.slip_note, R.string.gwallet_slip_note)
        showToastWithImageResId(R.string.save_memo_success, R.drawable.ic_check_white)
        // Clearing focus ends editing of the memo field once the save is confirmed.
        findViewById<EditText>(R.id.etMemo).clearFocus()
    }

    /** The receipt as the slip image draws it, with the memo typed so far and the chosen theme. */
    fun buildReceiptModel(): PaymentReceipt = receiptModel.copy(
        memo = findViewById<EditText>(R.id.etMemo).text.toString(),
        theme = findViewById<ReceiptThemeSelector>(R.id.themeSelectorLayout).getSelectedTheme()
    )

    fun saveReceipt() {
        // The copy carries the memo as currently typed, so saving right after typing includes text
        // not yet sent as a memo.
        QrFileStorage.shareSlip(this, buildReceiptModel(), ::onSaveReceiptSuccess, ::onSaveReceiptFail)
    }

    private fun onSaveReceiptSuccess(uri: Uri) {
        trackClick(R.string.slip_save, R.string.gwallet_slip_save)
        showToastWithImageResId(R.string.save_receipt_success, R.drawable.ic_check_white)
    }

    private fun onSaveReceiptFail(error: String) {
        showToastWithImageResId(R.string.save_receipt_fail, R.drawable.ic_cross_white)
    }

    fun shareReceiptToSocial(uri: Uri) {
        trackClick(R.string.slip_share, R.string.gwallet_slip_share)
        // Ends the loading state before the chooser covers the screen; the chooser title comes
        // from share_to.
        hideLoadingView()
        startActivity(Intent.createChooser(createShareImageIntent(uri), getText(R.string.share_to)))
    }

    fun shareReceiptToSocialFail(error: String) {
        hideLoadingView()
        showToastResId(R.string.DIALOG_APP_COMMON_ERROR, 0)
    }

    fun onPermissionGranted(request: PermissionRequest) {
        // Continues the permission request the user was asked about.
        request.proceed()
    }

    fun showWriteDeniedMessage() {
        showToastResId(R.string.permission_write_ex_denied, 0)
    }

    fun showStorageDeniedDialog() {
        showSettingsDialog(titleResId = R.string.permission_always_denied_title,
            msgResId = R.string.permission_storage_always_denied_message)
    }

    fun showErrorDialog(error: String) {
        showDialogWithMessage(R.string.DIALOG_DEFAULT_TITLE, error, R.string.DIALOG_BTN_DISMISS, { it.dismiss() })
    }

    private fun trackClick(labelRes: Int, tourismLabelRes: Int) {
        // For example, when the current home is "TC" a save logs gwallet_slip_save, and any other
        // home logs slip_save. Both analytics calls receive the same event and label.
        val resId = if (AppSession.getCurrentHome() != "TC") labelRes else tourismLabelRes
        Analytics.logEvent(R.string.event_click, resId)
        AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, resId)
    }

    override fun onBackPressed() {
        // As on the bank receipt, back does not leave the receipt; the close button goes home.
        return
    }
}
