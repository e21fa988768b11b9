package com.valdenia.customer.qr.views.activities.transfer.bank.receipt

import android.annotation.SuppressLint
import android.app.dvt
import android.app.dwa
import android.app.dxa
import android.app.dxy
import android.app.ecg
import android.app.ecz
import android.app.edj
import android.app.eot
import android.app.epk
import android.app.epm
import android.app.erl
import android.app.fsw
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import kotlinx.android.synthetic.main.activity_transfer_bank_receipt.*
import kotlinx.android.synthetic.main.activity_transfer_bank_receipt.view.*

class TransferBankReceiptActivity : BaseActivity(), erl.V {

    lateinit var presenter: erl.Code
    lateinit var receiptModel: dxa
    private var headerTitleRes: Int = R.string.header_transfer

    override fun getTitleRes(): Int = headerTitleRes

    private var supportType: dvt = dvt.SUPPORT_WELFARE

    override fun getServiceType(): dvt = supportType

    // Chosen once when the activity is built. Any value from dxy.for__2() other than "TC",
    // including an empty one, gets the default slip title.
    private var screenTitleRes: Int? =
        if (dxy.for__2() != "TC") {
            R.string.slip_screen
        } else {
            R.string.gwallet_slip_screen
        }

    override fun getOptionalTitleRes(): Int? = screenTitleRes

    var memo: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_bank_receipt)
        // presenter is lateinit, so nothing may use it before this line runs.
        presenter = eot(this)
        epm.if__2(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs in onPostCreate, after onCreate has set the layout and presenter.
        epk.do__2(this)
    }

    // receiptModel is lateinit and must be assigned before this is called. The memo is read from
    // the text field at call time, so typed but unsaved text is included.
    fun collectReceipt(): dxa {
        val receipt = receiptModel.copy()
        receipt.eV(receiptMemoLayout.etMemo.text.toString())
        receipt.theme = themeSelectorLayout.getSelectedTheme()
        receipt.aZ(false)
        return receipt
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result is passed to epk.do__3 after super.
        epk.do__3(this, requestCode, grantResults)
    }

    fun saveReceipt() {
        // short_ runs when the save succeeds and iu when it fails.
        ecz.do__15(this, collectReceipt(), ::short_, ::iu)
    }

    fun proceedPermission(request: fsw) {
        request.proceed()
    }

    fun showWriteDeniedMessage() {
        dwa.if__2(this, R.string.permission_write_ex_denied, 0)
    }

    fun showAlwaysDeniedDialog() {
        showPermissionDialog(titleResId = R.string.permission_always_denied_title,
            msgResId = R.string.permission_storage_always_denied_message)
    }

    override fun aCK() {
        val resId = if (dxy.for__2() != "TC") {
            R.string.slip_note
        } else {
            R.string.gwallet_slip_note
        }
        // The same label goes to both ecg and edj, so the two click records match.
        ecg.try_(R.string.event_click, resId)
        edj.package_(screenNameResId, R.string.event_click, resId)
        dwa.for__2(this, R.string.save_memo_success, R.drawable.ic_check_white)
        etMemo.clearFocus()
    }

    override fun short_(uri: Uri) {
        val resId = if (dxy.for__2() != "TC") {
            R.string.slip_save
        } else {
            R.string.gwallet_slip_save
        }
        ecg.try_(R.string.event_click, resId)
        edj.package_(screenNameResId, R.string.event_click, resId)
        dwa.for__2(this, R.string.save_receipt_success, R.drawable.ic_check_white)
    }

    override fun iu(error: String) {
        dwa.for__2(this, R.string.save_receipt_fail, R.drawable.ic_cross_white)
    }

    override fun throw_(uri: Uri) {
        val resId = if (dxy.for__2() != "TC") {
            R.string.slip_share
        } else {
            R.string.gwallet_slip_share
        }
        ecg.try_(R.string.event_click, resId)
        edj.package_(screenNameResId, R.string.event_click, resId)
        // The loading view is hidden on both the share success path and the share failure path in
        // jg.
        hideLoadingView()
        startActivity(Intent.createChooser(dwa.do__4(this, uri), getText(R.string.share_to)))
    }

    override fun jg(error: String) {
        hideLoadingView()
        dwa.if__2(this, R.string.DIALOG_APP_COMMON_ERROR, 0)
    }

    fun showErrorDialog(error: String) {
        showDialogWithMessage(
            R.string.DIALOG_DEFAULT_TITLE,
            error,
            R.string.DIALOG_BTN_DISMISS,
            { it.dismiss() })
    }

    override fun onBackPressed() {
        // The back press is dropped on purpose. super is never called, so the back button cannot
        // leave this screen.
        return
    }
}
