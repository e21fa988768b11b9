/*
 * Shows the receipt of a finished student loan payment and lets the user add a memo, then save or
 * share the slip. buildReceiptWithMemo takes a copy of receiptModel and fills in the memo typed in
 * the field, the subtitle and the selected theme. saveReceiptToStore hands that copy to
 * QrFileStorage.shareSlip, with the success and failure methods as callbacks. Permission results
 * go to an imported handler, which can use the permission helper methods here. receiptModel must
 * be set before the subtitle or slip is built, and back navigation does nothing.
 */
package com.valdenia.customer.qr.views.activities.topup.payment.studentloan.receipt

import android.app.AnalyticsHelper
import permissions.dispatcher.PermissionRequest
import android.app.QrFileStorage
import android.app.PaymentContract
import android.app.PaymentReceipt
import android.app.TransferNotePresenter
import android.app.createShareImageIntent
import android.app.onRequestPermissionsResult as handlePermissionsResult
import android.app.setupView
import android.app.showToastResId
import android.app.showToastWithImageResId
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.ReceiptThemeSelector
import com.valdenia.customer.qr.views.activities.topup.payment.TopUpPaymentBaseActivity

class StudentLoanReceiptActivity : TopUpPaymentBaseActivity(), PaymentContract.PaymentView {

    override val screenTitleResId: Int? = R.string.no_track

    val receiptPresenter: PaymentContract.Presenter by lazy { TransferNotePresenter(this) }
    /**
     * When true, getReceiptSubtitle uses donation tax text instead of the product or note text.
     */
    private var donationFlag = false
    fun setDonation(donationFlag: Boolean) {
        this.donationFlag = donationFlag
    }
    fun isDonation(): Boolean = donationFlag

    /**
     * Being lateinit, getReceiptSubtitle and buildReceiptWithMemo throw if they run before this is
     * assigned.
     */
    lateinit var receiptModel: PaymentReceipt

    /**
     * Separate from the memo field; buildReceiptWithMemo reads the EditText, not this value.
     */
    private var memo: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_loan_receipt)
        setupView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // super runs first, then only requestCode and grantResults go to the imported handler.
        handlePermissionsResult(requestCode, grantResults)
    }
    /**
     * The receipt is built at call time, so the current memo text and theme are included.
     */
    fun saveReceiptToStore() = QrFileStorage.shareSlip(this, buildReceiptWithMemo(), ::saveReceiptToStoreSuccess, ::saveReceiptToStoreFail)
    fun proceedPermissionRequest(request: PermissionRequest) = request.proceed()
    fun showErrorDialog(errorMessage: String) = showDialogWithMessage(R.string.DIALOG_DEFAULT_TITLE, errorMessage, R.string.DIALOG_BTN_DISMISS) {
        it.dismiss()
    }
    fun showWriteDeniedMessage() {
        showToastResId(R.string.permission_write_ex_denied, Toast.LENGTH_SHORT)
    }
    fun showAlwaysDeniedDialog() {
        showSettingsDialog(
            R.string.permission_always_denied_title,
            R.string.permission_storage_always_denied_message
        )
    }
    // Back navigation is disabled on the receipt screen
    override fun onBackPressed() = Unit
    override fun onPaymentUpdated() {
        showToastWithImageResId(R.string.save_memo_success, R.drawable.ic_check_white)
        val layoutMemo = findViewById<View>(R.id.receiptMemoLayout)
        // Clearing focus ends editing in the memo field once the memo is saved.
        layoutMemo.findViewById<EditText>(R.id.etMemo).clearFocus()
        AnalyticsHelper.sendEvent("Slip", "Click", "Slip_Note")
    }
    override fun saveReceiptToStoreSuccess(uri: Uri) {
        showToastWithImageResId(R.string.save_receipt_success, R.drawable.ic_check_white)
        AnalyticsHelper.sendEvent("Slip", "Click", "Slip_Save")
    }
    override fun saveReceiptToStoreFail(message: String) {
        showToastWithImageResId(R.string.save_receipt_fail, R.drawable.ic_cross_white)
    }
    fun onReceiptShared(uri: Uri) {
        hideLoadingView()
        AnalyticsHelper.sendEvent("Slip", "Click", "Slip_Share")
        startActivity(Intent.createChooser(createShareImageIntent(uri), getText(R.string.share_to)))
    }
    fun onShareFailed(message: String) {
        hideLoadingView()
        showToastResId(R.string.DIALOG_APP_COMMON_ERROR, Toast.LENGTH_SHORT)
    }
    /**
     * Precedence example: with donationFlag false and code "7336", the MEA string is used; with
     * any other code, receiptModel.note() is used; with donationFlag true, the code is not
     * checked.
     */
    fun getReceiptSubtitle(): String = when {
        donationFlag -> getDonationTaxText()
        // Comp code 7336 uses the MEA receipt text
        else -> when (productInfo.code) {
            "7336" -> getString(R.string.receipt_mea)
            else -> receiptModel.note()
        }
    }
    /**
     * Flag "Y" with a null or empty email gives the no-email text, and a non-empty email is
     * formatted into the deduction text. Any other flag gives the no-deduction text.
     */
    private fun getDonationTaxText(): String = when (receiptModel.deductionFlag()) {
        "Y" -> when(receiptModel.email.isNullOrEmpty()) {
            true -> getString(R.string.receipt_e_donation_tax_deduction_no_email)
            else -> getString(R.string.receipt_e_donation_tax_deduction_email, receiptModel.email)
        }
        else -> getString(R.string.receipt_e_donation_no_tax_deduction)
    }

    fun buildReceiptWithMemo(): PaymentReceipt {

        // Fields are set on the result of copy() rather than on receiptModel itself.
        val receipt = receiptModel.copy()
        val layoutMemo = findViewById<View>(R.id.receiptMemoLayout)
        val etMemo = layoutMemo.findViewById<EditText>(R.id.etMemo)
        receipt.memo = etMemo.text.toString()
        receipt.note = getReceiptSubtitle()
        receipt.theme = findViewById<ReceiptThemeSelector>(R.id.themeSelectorLayout).getSelectedTheme()
        receipt.isShared = false
        return receipt
    }

    /**
     * setMemo and getMemo touch only the memo field, not the EditText.
     */
    fun setMemo(value: String) {
        memo = value
    }
    fun getMemo(): String = memo
}
