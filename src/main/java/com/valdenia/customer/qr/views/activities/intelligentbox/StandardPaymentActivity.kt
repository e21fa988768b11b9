/*
 * Takes a receiver id and its type from the intent, looks up the receiver's profile, and then
 * turns a typed amount into a transfer submission. The lookup reports back through
 * showReceiverProfile, which fills the receiver card, or through showProfileError, which closes
 * the screen. submitAmount checks the amount before the submit presenter is called, and a
 * successful submit reports back through showTransferSuccess, which logs analytics and opens the
 * confirm screen with the returned model. anyId and anyIdType are set once in onCreate and used
 * for both the lookup and the submit.
 */
package com.valdenia.customer.qr.views.activities.intelligentbox

import android.app.AmountChecks
import android.app.AmountFormatter
import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.AppSession
import android.app.ReceiverProfilePresenter
import android.app.ReceiverProfileView
import android.app.ResourceUtils
import android.app.TransferConfirmModel
import android.app.TransferSubmitPresenter
import android.app.TransferSubmitView
import android.app.setupView
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.widget.ImageView
import android.widget.TextView

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.customs.BillerInfoView
import com.valdenia.customer.qr.views.activities.transfer.confirm.TransferConfirmActivity

import kotlinx.android.synthetic.main.activity_transfer.*

/**
 * Amount entry for a transfer to a number typed in the home input box or picked from the contacts
 * (extras ANYID, ANYID_TYPE, optional AMOUNT). Looks the receiver up, submits, then opens the
 * confirm screen like TransferActivity.
 */
class StandardPaymentActivity : BaseActivity(), ReceiverProfileView, TransferSubmitView {

    override val titleRes: Int = R.string.header_transfer_input_amount

    override val optionalTitleRes: Int? = R.string.no_track

    // Both stay empty strings when the extras are missing, so the presenters never receive null.
    private var anyId: String = ""
    private var anyIdType: String = ""
    private lateinit var receiverProfilePresenter: ReceiverProfilePresenter
    private lateinit var submitTransferPresenter: TransferSubmitPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        receiverProfilePresenter = ReceiverProfilePresenter(this)
        submitTransferPresenter = TransferSubmitPresenter(this)
        setContentView(R.layout.activity_transfer)
        anyId = intent.getStringExtra("ANYID") ?: ""
        anyIdType = intent.getStringExtra("ANYID_TYPE") ?: ""
        setupView(this)
        // Runs after setupView, so the receiver card views exist when showReceiverProfile fills
        // them.
        receiverProfilePresenter.fetchReceiverProfile(anyId, anyIdType, "")
    }

    override fun showReceiverProfile(anyId: String, fullName: String, amount: String, anyIdType: String, bankCode: String) {
        hideLoadingView()
        val toInfo = transferInfoLayout.findViewById<BillerInfoView>(R.id.paymentToInfoLayout)
        // The bank icon is chosen by bankCode.
        toInfo.findViewById<ImageView>(R.id.imgPersonAccount).setImageResource(ResourceUtils.getIconResOrDefault(this, bankCode))
        toInfo.findViewById<TextView>(R.id.tvAccountHeaderName).text = fullName
        // The id is shown through maskByType with its type, not as the raw value.
        toInfo.findViewById<AppCompatTextView>(R.id.tvAccountDescriptionRef1No).text = AmountFormatter.maskByType(anyId, anyIdType)
    }

    override fun showProfileError() {
        // Without a receiver profile there is no one to pay, so the screen closes.
        finish()
    }

    override fun showSubmitError() {
        // Only the loading view is cleared; the typed amount stays for another try.
        hideLoadingView()
    }

    override fun showTransferSuccess(result: TransferConfirmModel) {
        hideLoadingView()
        // When the current home is "TC" the gwallet label is used; any other value uses the ppamt
        // label.
        val label = if (AppSession.getCurrentHome() == "TC") R.string.gwallet_ppcfrm_cfrm else R.string.ppamt_cfrm
        AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, label)
        // The same click event goes to both AnalyticsHelper and Analytics.
        Analytics.logEvent(R.string.event_click, label)
        // This screen is not finished, so back from the confirm screen returns here.
        startActivity(Intent(this, TransferConfirmActivity::class.java).putExtra("EXTRA_MODEL", result))
    }

    fun submitAmount(amount: String) {
        // The checks run in order and the first that matches wins. For "0", the input is not
        // empty; if isZero returns true, the zero message shows and the limit check never runs.
        when {
            amount.isEmpty() -> showAmountError(R.string.DIALOG_DESC_AMOUNT_EMPTY)
            AmountChecks.isZero(amount) -> showAmountError(R.string.DIALOG_DESC_AMOUNT_IS_ZERO)
            // Only an amount that passes all three checks is submitted, as type "PP" from the
            // session's account id.
            AmountChecks.isGreaterThanLimit(amount) -> showAmountError(R.string.DIALOG_DESC_AMOUNT_IS_OVER_BALANCE)
            else -> submitTransferPresenter.submitTransfer("PP", anyId, anyIdType, AppSession.getAccountId(), amount, true, "", false)
        }
    }

    private fun showAmountError(messageRes: Int) {
        hideLoadingView()
        // The error event uses the message resource as its label.
        Analytics.logEvent(R.string.event_error, messageRes)
        showDialog(R.string.DIALOG_DEFAULT_TITLE, messageRes, R.string.DIALOG_BTN_OK) {
            // The input is cleared before the dialog closes, so the next entry starts empty.
            etTransferInput.setText("")
            it.dismiss()
        }
    }
}
