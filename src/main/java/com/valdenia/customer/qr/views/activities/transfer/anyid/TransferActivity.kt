package com.valdenia.customer.qr.views.activities.transfer.anyid

import android.app.dxa
import android.app.dxh
import android.app.dxy
import android.app.ebt
import android.app.ecg
import android.app.ecj
import android.app.ecw
import android.app.edj
import android.app.eoo
import android.app.eop
import android.app.eoq
import android.app.eor
import android.app.eos
import android.app.epp
import android.app.epq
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

class TransferActivity : BaseActivity(), eoq, eos, epq {

  override fun getTitleRes(): Int {
    return headerTitleRes
  }

  override fun getOptionalTitleRes(): Int? {
    return noTrackRes
  }

  private var isEdonation: Boolean = false
  private var headerTitleRes = R.string.header_transfer_input_amount
  private var noTrackRes: Int? = R.string.no_track
  private var anyId: String = ""
  private var anyIdType: String = ""
  private var email: String = ""
  // Read once when the activity object is constructed, not per submission.
  private var accountId: String = dxy.cwv.getAccountId()
  private lateinit var receiverProfilePresenter: eop
  private lateinit var submitTransferPresenter: eor
  private lateinit var transferPresenter: epp

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    receiverProfilePresenter = eop(this)
    submitTransferPresenter = eor(this)
    transferPresenter = epp(this)
    setContentView(R.layout.activity_transfer)
    eoo.do__2(this)
    readIntentExtras()
  }

  // Runs on every resume, including the return from the confirm screen, so the receiver profile is
  // fetched again each time.
  override fun onPostResume() {
    super.onPostResume()
    showLoadingView(R.string.loading_text_validate)
    receiverProfilePresenter.super_(anyId, anyIdType, "")
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.menu_transfer, menu)
    return true
  }

  private fun readIntentExtras() {
    // Missing extras become empty strings, so the profile lookup still runs with blank values
    // instead of failing on null.
    anyId = intent.getStringExtra("ANYID") ?: ""
    anyIdType = intent.getStringExtra("ANYID_TYPE") ?: ""
    email = intent.getStringExtra("EDONATION_EMAIL") ?: ""
    isEdonation = intent.getBooleanExtra("IS_EDONATION", false)
  }

  override fun if__5(anyId: String, displayName: String, amount: String, anyIdType: String, bankCd: String) {
    hideLoadingView()
    val fullName = ecj.cAE.q(anyId, anyIdType)
    val divPaymentFrom = transferInfoLayout.findViewById<BillerInfoView>(R.id.paymentToInfoLayout)
    divPaymentFrom.findViewById<ImageView>(R.id.imgPersonAccount).setImageResource(ecw.cBp.interface_(this, bankCd))
    divPaymentFrom.findViewById<TextView>(R.id.tvAccountHeaderName).text = displayName
    divPaymentFrom.findViewById<AppCompatTextView>(R.id.tvAccountDescriptionRef1No).text = fullName
  }

  override fun aBC() {
    finish()
  }

  override fun do__9(confirmModel: dxh) {
    navigateToConfirm(confirmModel)
  }

  override fun aBD() {
    hideLoadingView()
  }

  override fun if__6(receiptModel: dxa) {
    val intent = Intent(this, TransferReceiptActivity::class.java)
    intent.putExtra("EXTRA_MODEL", receiptModel)
    hideLoadingView()
    startActivity(intent)
    // Finished after the receipt opens, so back does not return to the amount input.
    finish()
  }

  //region AMOUNT HANDLER
  fun submitAmount(amount: String) {
    // Checks run in order: the first match shows its dialog and stops; the presenter is called
    // only when none match.
    when {
      amount.isEmpty() -> showErrorDialog(R.string.DIALOG_DESC_AMOUNT_EMPTY)
      ebt.czS.hI(amount) -> showErrorDialog(R.string.DIALOG_DESC_AMOUNT_IS_ZERO)
      ebt.czS.hH(amount) -> showErrorDialog(R.string.DIALOG_DESC_AMOUNT_IS_OVER_BALANCE)
      else ->
        submitTransferPresenter.do__6("PP", anyId, anyIdType, accountId, amount, false, email, isEdonation)
    }
  }

  private fun showErrorDialog(errorTextId: Int) {
    hideLoadingView()
    ecg.cAt.try_(R.string.event_error, errorTextId)
    edj.cBR.bW(getScreenName(), errorTextId)
    // Dismissing clears the amount field, so the user must enter it again after any error.
    showDialog(R.string.DIALOG_DEFAULT_TITLE, errorTextId, R.string.DIALOG_BTN_OK, {
      etTransferInput.setText("")
      it.dismiss()
    })
  }

  private fun navigateToConfirm(confirmModel: dxh) {
    hideLoadingView()
    // The same label goes to both event calls below, so both logs record the same event.
    val resource =
        when (dxy.cwv.for__2()) {
          "TC" -> R.string.gwallet_ppcfrm_cfrm
          else -> R.string.ppamt_cfrm
        }
    edj.cBR.package_(getScreenName(), R.string.event_click, resource)
    ecg.cAt.try_(R.string.event_click, resource)

    val intent = Intent(this, TransferConfirmActivity::class.java)
    intent.putExtra("EXTRA_MODEL", confirmModel)
    // This screen is left open, so returning from confirm resumes here.
    startActivity(intent)
  }
  //endregion
}
