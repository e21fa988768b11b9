package com.valdenia.customer.qr.views.activities.mcc.receipt

import android.annotation.SuppressLint
import android.app.dwa
import android.app.dxa
import android.app.ecg
import android.app.ecz
import android.app.edj
import android.app.egi
import android.app.egk
import android.app.eot
import android.app.erl
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import permissions.dispatcher.PermissionRequest

class MccReceiptActivity : BaseActivity(), erl.V {

    override val titleRes: Int = R.string.app_name
    override val optionalTitleRes: Int? = R.string.travel_card_done


    var cardNumber: String = ""
    var transactionDate: String = ""
    var transactionTime: String = ""
    var amount: String = ""
    var currency: String = ""
    var balance = "0"
    var fee = "0"
    var reference = ""

    var backgroundRes: Int = R.drawable.background
    var receipt: dxa? = null

    lateinit var mccReceiptPresenter: erl.Code

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is assigned before the layout is set and initialised, so anything started
        // from there can use it; reading it earlier throws UninitializedPropertyAccessException.
        mccReceiptPresenter = eot(this)
        setContentView(R.layout.activity_mcc_receipt)

        egk.if__2(this)

        initLayout()
    }

    /**
     * Takes the field values as they are when called, so unset fields give empty text, or "0" for
     * balance and fee. Needs the layout in place because it reads the memo view.
     */
    fun buildReceipt(): dxa {
        val senderNameEntry = cardNumber
        val dateEntry = transactionDate
        val timeEntry = transactionTime
        val amountEntry = amount
        val mccCurrencyCodeEntry = currency
        val balanceEntry = balance
        val feeEntry = fee

        val memoEditText = findViewById<EditText>(R.id.etMemo)
        // Surrounding whitespace is dropped; a blank memo becomes an empty note.
        val memoEntry: String = memoEditText.text.toString().trim()

        val backgroundResEntry = backgroundRes
        return dxa(
            senderName = senderNameEntry,
            date = dateEntry,
            balance = balanceEntry,
            note = memoEntry,
            time = timeEntry,
            amount = amountEntry,
            fee = feeEntry,
            currency = mccCurrencyCodeEntry,
            background = backgroundResEntry
        )
    }

    fun showError(error: String) {
        showDialogWithMessage(
            titleRes = R.string.DIALOG_DEFAULT_TITLE,
            message = error,
            dismissText = R.string.DIALOG_BTN_DISMISS,
            dismissCallback = { it.dismiss() }
        )
    }

    private fun initLayout() {
        egi.do__2(this)
    }

    override fun aCK() {
        dwa.for__2(
            this,
            R.string.save_memo_success,
            R.drawable.ic_check_white
        )
        edj.cBR.this_("Slip", "Click", "Slip_Note")
        ecg.cAt.try_(R.string.event_click, getString(R.string.travel_card_done_share))
        // Focus leaves the memo field once the success message and events are sent.
        findViewById<EditText>(R.id.etMemo).clearFocus()
    }

    fun saveReceiptToStoreSuccess(uri: Uri) {
        edj.cBR.this_("Slip", "Click", "Slip_Save")
        ecg.cAt.try_(R.string.event_click, getString(R.string.travel_card_done_save))
        dwa.for__2(
            this,
            R.string.save_receipt_success,
            R.drawable.ic_check_white
        )
    }

    fun saveReceiptToStoreFail(error: String) {
        dwa.for__2(
            this,
            R.string.save_receipt_fail,
            R.drawable.ic_cross_white
        )
    }

    fun onShareReceipt(uri: Uri) {
        // The loading view is hidden on both the success and the failure path.
        hideLoadingView()
        edj.cBR.this_("Slip", "Click", "Slip_Share")
        ecg.cAt.try_(R.string.event_click, getString(R.string.travel_card_done_share))
        startActivity(
            Intent.createChooser(
                dwa.do__4(this, uri),
                getText(R.string.share_to)
            )
        )
    }

    fun onShareFail(error: String) {
        hideLoadingView()
        dwa.if__2(this, R.string.DIALOG_APP_COMMON_ERROR, 0)
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // Only the request code and grant results are passed on; the permission names are not.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        egi.do__3(
            this,
            requestCode,
            grantResults
        )
    }

    fun saveReceiptToStore() {
        // The receipt is rebuilt on each save, so the memo typed at that moment is included.
        ecz.cBw.for__5(
            this,
            buildReceipt(),
            this::saveReceiptToStoreSuccess,
            this::saveReceiptToStoreFail
        )
    }

    fun proceedRequest(request: PermissionRequest) { request.proceed() }
    fun showWriteExternalDenied() {
        dwa.if__2(this, R.string.permission_write_ex_denied, Toast.LENGTH_SHORT)
    }
    fun showStorageAlwaysDenied() {
        showSettingsDialog(R.string.permission_always_denied_title, R.string.permission_storage_always_denied_message)
    }

    /**
     * Back presses are swallowed without calling super, so this screen cannot be left with the
     * back key.
     */
    override fun onBackPressed() {}
}
