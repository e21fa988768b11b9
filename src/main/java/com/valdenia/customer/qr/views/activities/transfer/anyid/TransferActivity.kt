/*
 * Sends money to an AnyID receiver: it shows the receiver's profile, checks the amount entered and
 * hands a valid amount to the submit presenter. The receiver's ID, ID type, email and e-donation
 * flag come from intent extras, and the sending account comes from AppSession. Each resume shows a
 * loading view and asks ReceiverProfilePresenter for the receiver, whose reply fills the receiver
 * card or closes the screen. A successful submit opens TransferConfirmActivity and leaves this
 * screen in place, while showReceipt opens TransferReceiptActivity and finishes this one. Three
 * presenters each call back into the view interface they were built with.
 */
package com.valdenia.customer.qr.views.activities.transfer.anyid

import android.app.PaymentReceipt
import android.app.TransferConfirmModel
import android.app.AppSession
import android.app.AmountChecks
import android.app.Analytics
import android.app.AmountFormatter
import android.app.ResourceUtils
import android.app.AnalyticsHelper
import android.app.setupView
import android.app.ReceiverProfilePresenter
import android.app.ReceiverProfileView
import android.app.TransferSubmitPresenter
import android.app.TransferSubmitView
import android.app.TransferToAnyIdReceiptPresenter
import android.app.TransferToAnyIdReceiptView
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.view.Menu
import android.widget.ImageView
import android.widget.TextView

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.customs.BillerInfoView
import com.valdenia.customer.qr.views.activities.transfer.confirm.TransferConfirmActivity
import com.valdenia.customer.qr.views.activities.transfer.receipt.TransferReceiptActivity

import kotlinx.android.synthetic.main.activity_transfer.*

class TransferActivity : BaseActivity(), ReceiverProfileView, TransferSubmitView, TransferToAnyIdReceiptView {

  // Always resolves to the header set in headerTitleRes, the amount-input header.
  override val titleRes: Int
    get() = headerTitleRes

  override val optionalTitleRes: Int?
    get() = noTrackRes

  private var isEdonation: Boolean = false
  private var headerTitleRes = R.string.header_transfer_input_amount
  private var noTrackRes: Int? = R.string.no_track
  private var anyId: String = ""
  private var anyIdType: String = ""
  private var email: String = ""
  // The account is read from the session once, when the activity object is built, and is the
  // source account for every submit.
  private var accountId: String = AppSession.getAccountId()
  private lateinit var receiverProfilePresenter: ReceiverProfilePresenter
  private lateinit var submitTransferPresenter: TransferSubmitPresenter
  private lateinit var transferPresenter: TransferToAnyIdReceiptPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    receiverProfilePresenter = ReceiverProfilePresenter(this)
    submitTransferPresenter = TransferSubmitPresenter(this)
    transferPresenter = TransferToAnyIdReceiptPresenter(this)
    setContentView(R.layout.activity_transfer)
    setupView()
    // Extras are read during onCreate, so anyId and anyIdType are set before onPostResume fetches
    // the profile.
    readIntentExtras()
  }

  override fun onPostResume() {
    super.onPostResume()
    showLoadingView(R.string.loading_text_validate)
    // The profile is fetched on every resume, not only once, so coming back from the confirm
    // screen validates the receiver again behind a loading view.
    receiverProfilePresenter.fetchReceiverProfile(anyId, anyIdType, "")
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.menu_transfer, menu)
    return true
  }

  private fun readIntentExtras() {
    anyId = intent.getStringExtra("ANYID") ?: ""
    anyIdType = intent.getStringExtra("ANYID_TYPE") ?: ""
    email = intent.getStringExtra("EDONATION_EMAIL") ?: ""
    isEdonation = intent.getBooleanExtra("IS_EDONATION", false)
  }

  override fun showReceiverProfile(anyId: String, displayName: String, amount: String, anyIdType: String, bankCd: String) {
    hideLoadingView()
    // The value named fullName holds the ID masked according to its type, not a name, and it goes
    // into the reference-number line.
    val fullName = AmountFormatter.maskByType(anyId, anyIdType)
    val divPaymentFrom = transferInfoLayout.findViewById<BillerInfoView>(R.id.paymentToInfoLayout)
    divPaymentFrom.findViewById<ImageView>(R.id.imgPersonAccount).setImageResource(ResourceUtils.getIconResOrDefault(this, bankCd))
    divPaymentFrom.findViewById<TextView>(R.id.tvAccountHeaderName).text = displayName
    divPaymentFrom.findViewById<AppCompatTextView>(R.id.tvAccountDescriptionRef1No).text = fullName
  }

  override fun showProfileError() {
    // Any profile error closes the screen, so no transfer can start without a loaded receiver.
    finish()
  }

  override fun showTransferSuccess(confirmModel: TransferConfirmModel) {
    navigateToConfirm(confirmModel)
  }

  override fun showSubmitError() {
    hideLoadingView()
  }

  override fun showReceipt(receiptModel: PaymentReceipt) {
    val intent = Intent(this, TransferReceiptActivity::class.java)
    intent.putExtra("EXTRA_MODEL", receiptModel)
    // The loading view is hidden before the receipt starts, and finish afterwards keeps Back from
    // returning to this input screen.
    hideLoadingView()
    startActivity(intent)
    finish()
  }

  //region AMOUNT HANDLER
  fun submitAmount(amount: String) {
    // The first matching branch wins, so an empty amount never reaches the zero or limit checks,
    // and only an amount that passes all three is submitted.
    when {
      amount.isEmpty() -> showErrorDialog(R.string.DIALOG_DESC_AMOUNT_EMPTY)
      AmountChecks.isZero(amount) -> showErrorDialog(R.string.DIALOG_DESC_AMOUNT_IS_ZERO)
      AmountChecks.isGreaterThanLimit(amount) -> showErrorDialog(R.string.DIALOG_DESC_AMOUNT_IS_OVER_BALANCE)
      else ->
        submitTransferPresenter.submitTransfer("PP", anyId, anyIdType, accountId, amount, false, email, isEdonation)
    }
  }

  // Each validation error is logged to both analytics helpers under the same message resource
  // before the dialog is shown.
  private fun showErrorDialog(errorTextId: Int) {
    hideLoadingView()
    Analytics.logEvent(R.string.event_error, errorTextId)
    AnalyticsHelper.sendEventByLabelResource(screenName, errorTextId)
    // Pressing OK clears the amount field so the user enters a new value, then closes the dialog.
    showDialog(R.string.DIALOG_DEFAULT_TITLE, errorTextId, R.string.DIALOG_BTN_OK, {
      etTransferInput.setText("")
      it.dismiss()
    })
  }

  private fun navigateToConfirm(confirmModel: TransferConfirmModel) {
    hideLoadingView()
    // The confirm-click analytics label depends on the current home: "TC" selects the gwallet
    // label, and any other value selects the regular PromptPay amount label.
    val resource =
        when (AppSession.getCurrentHome()) {
          "TC" -> R.string.gwallet_ppcfrm_cfrm
          else -> R.string.ppamt_cfrm
        }
    AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, resource)
    Analytics.logEvent(R.string.event_click, resource)

    // This activity is not finished here, so going back from the confirm screen returns to amount
    // input and triggers a new profile fetch in onPostResume.
    val intent = Intent(this, TransferConfirmActivity::class.java)
    intent.putExtra("EXTRA_MODEL", confirmModel)
    startActivity(intent)
  }
  //endregion
}
