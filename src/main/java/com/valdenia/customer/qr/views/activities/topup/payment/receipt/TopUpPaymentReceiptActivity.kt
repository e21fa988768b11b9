package com.valdenia.customer.qr.views.activities.topup.payment.receipt

import android.app.dal
import android.app.do__4
import android.app.dxa
import android.app.dxy
import android.app.ecg
import android.app.ecz
import android.app.edj
import android.app.ekx
import android.app.ekz
import android.app.eot
import android.app.erl
import android.app.for__2
import android.app.fsw
import android.app.if__2
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.ReceiptThemeSelector
import com.valdenia.customer.qr.views.activities.topup.payment.TopUpPaymentBaseActivity

class TopUpPaymentReceiptActivity : TopUpPaymentBaseActivity(), erl.V {

    /**
     * The "TC" check picks the title here, and the same check picks each analytics event name
     * below.
     */
    override val titleResId: Int? = if (dxy.for__2() != "TC") R.string.no_track else R.string.gwallet_billslip_screen

    /**
     * Must be set before getReceiptNote or buildReceiptModel runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var receiptModel: dxa

    var taxDonation = false

    val receiptPresenter: erl.Code by lazy { eot(this) }

    var receiptId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topup_receipt)
        ekz.if__2(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        ekx.do__3(this, requestCode, grantResults)
    }

    fun saveReceipt() {
        ecz.do__15(this, buildReceiptModel(), this::saveReceiptToStoreSuccess, this::saveReceiptToStoreFail)
    }

    fun proceedPermissionRequest(request: fsw) {
        request.proceed()
    }

    fun showWriteDeniedMessage() {
        if__2(R.string.permission_write_ex_denied, Toast.LENGTH_SHORT)
    }

    fun showAlwaysDeniedDialog() {
        showDialog(
                titleResId = R.string.permission_always_denied_title,
                messageResId = R.string.permission_storage_always_denied_message)
    }

    override fun onPaymentUpdated() {
        for__2(R.string.save_memo_success, R.drawable.ic_check_white)
        // Clearing focus once the memo is saved takes the cursor off the memo field.
        findViewById<View>(dal.Code.receiptMemoLayout).findViewById<EditText>(dal.Code.etMemo).clearFocus()

        val eventNameResId = if (dxy.for__2() != "TC") R.string.slip_note else R.string.gwallet_slip_note
        ecg.cAt.try_(R.string.event_click, eventNameResId)
        edj.cBR.package_(screenName, R.string.event_click, eventNameResId)
    }

    override fun saveReceiptToStoreSuccess(uri: Uri) {
        for__2(R.string.save_receipt_success, R.drawable.ic_check_white)
        val eventNameResId = if (dxy.for__2() != "TC") R.string.slip_save else R.string.gwallet_slip_save
        ecg.cAt.try_(R.string.event_click, eventNameResId)
        edj.cBR.package_(screenName, R.string.event_click, eventNameResId)
    }

    override fun saveReceiptToStoreFail(errorMessage: String) {
        for__2(R.string.save_receipt_fail, R.drawable.ic_cross_white)
    }

    override fun shareReceiptImage(uri: Uri) {
        // Hiding the loading view happens on both the share and the error path, so neither leaves
        // it showing.
        hideLoadingView()
        val eventNameResId = if (dxy.for__2() != "TC") R.string.slip_share else R.string.gwallet_slip_share
        ecg.cAt.try_(R.string.event_click, eventNameResId)
        edj.cBR.package_(screenName, R.string.event_click, eventNameResId)
        startActivity(Intent.createChooser(do__4(this, uri), getText(R.string.share_to)))
    }

    override fun showShareError(errorMessage: String) {
        hideLoadingView()
        if__2(R.string.DIALOG_APP_COMMON_ERROR, Toast.LENGTH_SHORT)
    }

    fun getReceiptNote(): String = when {
        taxDonation -> getDonationNote()
        // Service code "7336" gets a fixed note. Because the donation check comes first, a
        // donation receipt never gets this note, even with that code.
        paymentInfo.serviceCode == "7336" -> getString(R.string.receipt_mea)
        else -> receiptModel.arG()
    }

    /**
     * Only the exact value "Y" gives the tax-deduction text. Any other value, null included, falls
     * through to the no-deduction text.
     */
    private fun getDonationNote(): String = when (receiptModel.amK()) {
        "Y" -> {
            val receiptEmail = receiptModel.amL()
            // A null or empty email picks the no-email text, so the email format never gets a
            // blank argument.
            if (receiptEmail.isNullOrEmpty())
                getString(R.string.receipt_e_donation_tax_deduction_no_email)
            else
                getString(R.string.receipt_e_donation_tax_deduction_email, receiptEmail)
        }
        
        else -> getString(R.string.receipt_e_donation_no_tax_deduction)
    }

    /**
     * Memo, note and theme are read from the views at call time, so the saved receipt holds what
     * is on screen right then.
     */
    fun buildReceiptModel(): dxa {
        return receiptModel.do__3().apply {
            val memoView = findViewById<View>(dal.Code.receiptMemoLayout).findViewById<EditText>(dal.Code.etMemo)
            eV(memoView.text.toString())
            fa(getReceiptNote())
            setTheme(findViewById<ReceiptThemeSelector>(dal.Code.themeSelectorLayout).selectedTheme)
            aZ(false)
        }
    }

    fun showErrorDialog(errorMessage: String) {
        showDialogWithMessage(
                titleResId = R.string.DIALOG_DEFAULT_TITLE,
                message = errorMessage,
                positiveBtn = R.string.DIALOG_BTN_DISMISS,
                listener = { it.dismiss() })
    }

    // Back press is ignored on this screen
    override fun onBackPressed() {
    }
}
