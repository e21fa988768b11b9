package com.valdenia.customer.qr.views.activities.topup.payment.submit

import android.app.dal
import android.app.dfy
import android.app.dge
import android.app.dvt
import android.app.dxy
import android.app.ecg
import android.app.edj
import android.app.eko
import android.app.ema
import android.app.emb
import android.app.emc
import android.app.erk
import android.os.Bundle
import android.widget.EditText
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException
import com.valdenia.customer.qr.views.activities.topup.payment.TopUpPaymentBaseActivity

class TopUpPaymentSubmitActivity : TopUpPaymentBaseActivity(), emb.V,
    erk.V {
    override val supportType = dvt.SUPPORT_WELFARE

    // The "TC" code selects the gwallet screen and back-button names.
    override val titleRes: Int? = if (dxy.cwv.for__2() == "TC") {
        R.string.gwallet_billamt_screen
    } else {
        R.string.biller_amt_screen
    }
    /**
     * Unlike titleRes this is a var, so the back-button name can still be replaced later.
     */
    override var backButtonRes: Int? = if (dxy.cwv.for__2() == "TC") {
        R.string.gwallet_billamt_back
    } else {
        R.string.bill_amt_back
    }

    val submitPresenter: emb.Code by lazy {
        emc(this)
    }

    private val categoryIdPresenter: erk.Code by lazy {
        eko(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_topup_submit)

        // Runs after setContentView, so the inflated layout is already in place.
        ema.do__2(this)
    }

    override fun import_(error: ServiceException) {
        // Several supertypes supply import_, so the call names emb.V's version explicitly.
        super<emb.V>.import_(error)
    }

    override fun do__11(profile: dfy, resp: dge) {
        categoryIdPresenter.if__2(profile, resp)
    }

    override fun <T> do__12(clazz: Class<T>, profile: dfy, submitResp: dge) {
        val intent = createIntent(clazz)
        // The next screen gets the biller profile and submit response under these extra keys.
        intent.putExtra("EXTRA_BILLER_PROFILE", profile)
        intent.putExtra("EXTRA_MODEL", submitResp)
        startActivity(intent)
    }

    override fun showMessage(messageRes: Int) {
        // The loading view is hidden first so it does not stay up behind the dialog.
        hideLoadingView()
        // The message is recorded with billerCode, then logged as an error event.
        edj.cBR.bW(billerCode, messageRes)
        ecg.cAt.try_(R.string.event_error, messageRes)
        // Clears the entered amount when the dialog is confirmed.
        showDialog(R.string.DIALOG_DEFAULT_TITLE, messageRes, R.string.DIALOG_BTN_OK) {
            findViewById<EditText>(dal.Code.etTransferInput).setText("")
            it.dismiss()
        }
    }
}
