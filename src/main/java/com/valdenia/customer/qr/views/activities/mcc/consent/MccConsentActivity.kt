/*
 * Shows MCC terms and, once consent succeeds, registers the card's account and then opens the
 * landing page. setupView runs in onPostCreate, after onCreate sets the layout. onConsentSuccess
 * builds the request from transferModel and the session account id. onLoadSuccess then forwards
 * transferModel and closes this screen. Failures from either step show a dialog whose only action
 * is dismiss.
 */
package com.valdenia.customer.qr.views.activities.mcc.consent

import android.app.CardSelection
import android.app.MyCardItemModel
import android.app.MccRegisterAccountRequestModel
import android.app.AppSession
import android.app.MccConsentPresenter
import android.app.MccConsentView
import android.app.setupView
import android.app.CardConsentPresenterParam
import android.app.CardConsentView
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.service.ServiceException
import com.valdenia.customer.qr.views.activities.mcc.landing.MccLandingPageActivity

class MccConsentActivity : BaseActivity(), MccConsentView, CardConsentView {

    override val titleRes: Int
        get() = R.string.header_term
    override val optionalTitleRes: Int?
        get() = R.string.travel_card_consent
    override var clickEventId: Int? = R.string.travel_card_consent_back
    lateinit var mccAcceptConsentPresenter: MccConsentPresenter
    var consentResponse: CardSelection? = null
    /**
     * Passed on as EXTRA_MODEL in onLoadSuccess, so if it is null the landing page gets a null
     * extra.
     */
    var transferModel: MyCardItemModel? = null
    /**
     * Must be assigned before onConsentSuccess runs, or the call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mccRegisterAccountPresenter: CardConsentPresenterParam

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mcc_term_and_condition)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupView()
    }

    override fun onConsentSuccess() {
        // Nothing is sent when transferModel is null; the account id is read from AppSession, not
        // from the model.
        transferModel?.apply {
            // The arguments go in this order: card number, card type, account of the card, then
            // the session account id.
            mccRegisterAccountPresenter.fetchByParam(
                    MccRegisterAccountRequestModel(
                            this.cardNo,
                            this.cardType,
                            this.accountOfCardNo,
                            AppSession.getAccountId()
                    )
            )
        }
    }

    /**
     * The dialog only dismisses itself, so this screen stays open after a consent failure.
     */
    override fun onConsentError(error: ServiceException) {
        showErrorDialog(
                error,
                R.string.DIALOG_BTN_OK,
                { dialog: DialogInterface -> dialog.dismiss() }
        )
    }

    override fun onLoadSuccess() {
        Intent(this, MccLandingPageActivity::class.java).apply {
            putExtra("EXTRA_MODEL", transferModel)
            startActivity(this)
        }
        // Finishing means Back from the landing page skips the terms screen.
        finish()
    }

    /**
     * Uses the same dismiss-only dialog as onConsentError.
     */
    override fun showError(error: ServiceException) {
        showErrorDialog(
                error,
                R.string.DIALOG_BTN_OK,
                { dialog: DialogInterface -> dialog.dismiss() }
        )
    }
}
