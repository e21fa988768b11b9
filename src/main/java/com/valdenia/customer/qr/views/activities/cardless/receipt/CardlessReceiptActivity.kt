/*
 * Displays a cardless withdrawal receipt passed in through the intent and offers three actions:
 * cancel, save and done. onCreate creates the cancel presenter, reads the lateinit receipt and
 * then binds the views and wires the buttons, so binding always sees a loaded receipt. Saving goes
 * through a permission check whose result is forwarded from onRequestPermissionsResult.
 * saveReceiptToStore then hands the receipt to QrFileStorage.shareSlip with callbacks that show a
 * success or failure toast. Cancelling first asks for confirmation and then calls the presenter,
 * and the back key is ignored.
 */
package com.valdenia.customer.qr.views.activities.cardless.receipt

import android.annotation.SuppressLint
import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.CardlessCancelContract
import android.app.CardlessCancelPresenter
import android.app.HomeRouter
import android.app.SlipType
import android.app.PaymentReceipt
import android.app.QrFileStorage
import android.app.WelfareMode
import android.app.logE
import android.app.onReceiptPermissionsResult
import android.app.saveReceiptWithPermissionCheck
import android.app.showToastResId
import android.app.showToastWithImageResId
import android.net.Uri
import android.os.Bundle
import permissions.dispatcher.PermissionRequest
import android.widget.TextView

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity

import kotlinx.android.synthetic.main.activity_cardless_receipt.*

class CardlessReceiptActivity : BaseActivity(),
        CardlessCancelContract.View2{

    override val titleRes: Int = R.string.header_cardless

    override val optionalTitleRes: Int? = R.string.cardless_atm_receipt_screen

    override val serviceType: WelfareMode
        get() = WelfareMode.SUPPORT_WELFARE

    private lateinit var presenter: CardlessCancelPresenter
    // Assigned only in readReceiptModel; every bind and save path reads it, so it must be set
    // before those run.
    private lateinit var receiptModel: PaymentReceipt

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cardless_receipt)
        presenter = CardlessCancelPresenter(this)
        readReceiptModel()
        bindReceiptViews()
        setupButtons()
    }

    //region Init Methods

    private fun readReceiptModel() {
        // The key differs from the info-model key used by the other cardless screens, so the
        // sender must use this exact key.
        receiptModel = intent.getParcelableExtra("EXTRA_CARDLESS_RECEIPT_MODEL")
    }
    private fun bindReceiptViews() {
        tvRefno.text = getString(R.string.txt_ref, receiptModel.refNo)
        tvPasscode.text = receiptModel.passcode

        paymentFromInfoLayout.setBillerImage(R.drawable.ic_bank_ktb)
        paymentFromInfoLayout.setBillerName(receiptModel.accountName)
        // fromType holds a string resource id, not display text, so it is resolved through
        // getString.
        paymentFromInfoLayout.setRef1(getString(receiptModel.fromType))
        paymentFromInfoLayout.setRef2(receiptModel.accountNo)

        // Each row view holds leftText and rightText children: the label goes on the left and the
        // value on the right.
        amountItem.findViewById<TextView>(R.id.leftText).text = getString(R.string.transfer_amount)
        amountItem.findViewById<TextView>(R.id.rightText).text =  getString(R.string.baht_with_amount,receiptModel.amount)

        phoneNumberItem.findViewById<TextView>(R.id.leftText).text = getString(R.string.mobile_number)

        phoneNumberItem.findViewById<TextView>(R.id.rightText).text = receiptModel.mobileNo

        expireTimeItem.findViewById<TextView>(R.id.leftText).text = getString(R.string.passcode_expired)
        // The row labelled as passcode expiry shows the receipt's date field.
        expireTimeItem.findViewById<TextView>(R.id.rightText).text = receiptModel.date
        tvInformation1.text = receiptModel.information1
        tvInformation2.text = receiptModel.information2
    }
    private fun setupButtons() {
        setupCancelButton()
        setupSaveButton()
        setupDoneButton()
    }

    private fun setupSaveButton() {
        btnSaveReceipt.setOnClickListener {
            Analytics.logEvent(R.string.event_click, R.string.cardless_save_receipt)
            // Saving does not start directly; it runs the permission-checked path, which leads to
            // saveReceiptToStore when the check succeeds.
            saveReceiptWithPermissionCheck()
        }
    }


    // The lint check on this handler is suppressed because the result is forwarded by hand on the
    // next lines.
    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Called after super, this passes the request code and grant results on to the receipt
        // permission handler.
        onReceiptPermissionsResult(requestCode, grantResults)
    }

    //endregion

    fun saveReceiptToStore() {
        // Success and failure are reported only through the two callbacks, so this method itself
        // returns nothing about the outcome.
        QrFileStorage.shareSlip(
                context = this,
                receipt = receiptModel,
                successCallback = this::saveReceiptToStoreSuccess,
                errorCallback = this::saveReceiptToStoreFail,
                slipType = SlipType.CARDLESS
        )
    }


    fun proceedPermission(request: PermissionRequest) {
        // Lets the pending permission request continue to the system prompt.
        request.proceed()
    }

    fun showWriteDeniedMessage() {
        showToastResId(R.string.permission_write_ex_denied, 0)
    }

    fun showPermissionAlwaysDenied() {
        // Shown when storage access has been refused permanently, so asking again is no longer
        // possible.
        showDialogDefault(

                R.string.permission_always_denied_title,
                R.string.permission_storage_always_denied_message

        )
    }
    private fun setupCancelButton() {
        btnCancel.setOnClickListener {
            Analytics.logEvent(R.string.event_click, R.string.cardless_cancel_receipt)
            showCancelDialog()
        }
    }

    private fun setupDoneButton() {
        btnDone.setOnClickListener {
            Analytics.logEvent(R.string.event_click, R.string.cardless_done_receipt)
            HomeRouter.open(this@CardlessReceiptActivity, true)
        }
    }


    // The saved file's uri is not used; only a confirmation toast with a check icon is shown.
    fun saveReceiptToStoreSuccess(uri: Uri) {
        this@CardlessReceiptActivity.showToastWithImageResId(
                R.string.save_receipt_success,
                R.drawable.ic_check_white
        )

    }

    fun saveReceiptToStoreFail(error: String) {
        // Logs the error text before the failure toast, so the detail is kept even though the
        // toast shows only a fixed message.
        error.logE()
        this@CardlessReceiptActivity.showToastWithImageResId(
                R.string.save_receipt_fail,
                R.drawable.ic_cross_white
        )
    }


    // With no call to super the screen never closes on back, leaving Done and the cancel flow as
    // the ways out.
    override fun onBackPressed() {
        //ignore presses
    }

    private fun showCancelDialog() {
        showDialogWithTwoButtons(

                R.string.DIALOG_CARDLESS_TITLE_CANCEL ,
                R.string.DIALOG_CARDLESS_MESSAGE_CONFIRM ,

                R.string.DIALOG_BTN_CONFIRM  ,

                {
                    // The dialog is dismissed before the cancel request starts, so it does not
                    // stay open while the presenter works.
                    it.dismiss()
                    presenter.cancel()
                },

                R.string.DIALOG_BTN_BACK,

                { dialog -> dialog.dismiss() }

        )
    }
}
