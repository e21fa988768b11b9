package com.valdenia.customer.qr.views.activities.pin.validate

import android.app.Activity
import android.app.cd
import android.app.cf
import android.app.dba
import android.app.dbc
import android.app.dib
import android.app.do__3
import android.app.do__5
import android.app.do__7
import android.app.dxy
import android.app.ecg
import android.app.edj
import android.app.edk
import android.app.ehj
import android.app.ehk
import android.app.emd
import android.app.new_
import android.app.try_
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.pin.change.PinChangingActivity
import com.valdenia.customer.qr.views.activities.pin.forgot.PinForgotActivity
import com.valdenia.customer.qr.views.activities.sof.verify.VerifyUserSoFActivity
import com.valdenia.customer.qr.views.activities.tourism.campaign.scancid.ScanCitizenIdActivity
import com.valdenia.customer.qr.views.activities.welfare.qr.GenerateWelfareQrActivity
import com.valdenia.customer.qr.views.activities.welfare.scancard.ScanCardActivity

import kotlinx.android.synthetic.main.activity_login.*

import org.jetbrains.anko.intentFor

class ValidatePinActivity : BaseActivity(), ehk {

    private lateinit var presenter: ehj
    private var loadingDialog: dba? = null

    private var sourceOfFundFlag: String = ""
    private var userId: String = ""
    private var targetActivity: String = ""
    private var cardNumber: String = ""
    private var sofWelfare: dib? = null

    override val titleRes = R.string.app_name
    override val optionalTitleRes: Int? = R.string.no_track

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before the listeners from setupPinLockView can call into it.
        presenter = ehj(this)
        setContentView(R.layout.activity_login)

        readIntentExtras()

        setupPinLockView()

        setBackButtonVisible(true)

        setBackEnabled(true)
    }

    override fun onResume() {
        super.onResume()

        aBM()

        // Below API 21 this call is skipped on every resume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            presenter.char__2(
                dbc.caZ.aE(this),
                dxy.cwv.avI()
            )
        }
    }

    override fun onPause() {
        super.onPause()

        // loadingDialog is null until azg has built one, so this does nothing before then.
        loadingDialog?.ahe()
    }

    private fun readIntentExtras() {
        intent.getStringExtra("SOURCE_OF_FUND_FLAG")?.run { sourceOfFundFlag = this }
        userId = intent.getStringExtra("USER_ID") ?: ""
        // A missing or empty USER_ID extra both fall back to the stored value, so userId is never
        // left as the empty default from this line's elvis.
        if (userId.isEmpty()) userId = dxy.cwv.atr()
        intent.getStringExtra("TO_ACTIVITY")?.run { targetActivity = this }
        intent.getStringExtra("EXTRA_CARD_NUMBER")?.run { cardNumber = this }
        // Stays null when the extra is absent, and aDP then forwards that null unchanged.
        intent.getParcelableExtra<dib>("EXTRA_SOF_WELFARE")?.run { sofWelfare = this }
    }

    private fun setupPinLockView() {
        pinLockView.new_().do__3(indicatorDots)

        indicatorDots.setPinLength(6)
        pinLockView.setShowForgotPinButton(true)

        setupPinListeners()
    }

    private fun setBackButtonVisible(visible: Boolean) {
        btnLoginBack.run { if (visible) cd() else cf() }
        // Set activity finish
        btnLoginBack.setOnClickListener { onBackPressed() }
    }

    private var backEnabled: Boolean = true

    private fun setBackEnabled(enabled: Boolean) {
        backEnabled = enabled
    }

    override fun onBackPressed() {
        if (backEnabled) super.onBackPressed()
    }

    /**
     * Session state is always updated, but only true sets RESULT_OK and closes the screen; false
     * leaves the PIN entry open.
     */
    override fun bH(enabled: Boolean) {
        setSessionActive(enabled)
        if (enabled) {
           setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun setupPinListeners() {
        // Pin
        pinLockView.do__5 { pin -> presenter.C(pin, targetActivity) }

        // Forgot Pin Code
        pinLockView.do__7 {
            edj.cBR.this_("EnterPIN", "Click", "EnterPin_Forget")
            ecg.cAt.try_(R.string.event_click, R.string.enterpin_forget)

            presenter.iR(userId)
        }
    }

    override fun aBK() {
        showDialogWithTwoButtons(
                R.string.DIALOG_TITLE_FORGOT_PIN,
                R.string.DIALOG_DESC_FORGOT_PIN,
                R.string.DIALOG_BTN_OK, {
            // Closes the dialog before leaving so it is not left attached to this activity.
            it.dismiss()
            navigateToForgotPin()
        },
                R.string.DIALOG_BTN_DISMISS,
                { it.dismiss() }
        )
    }

    override fun aBM() {
        pinLockView.try_()
    }

    override fun azg() {
        val dialog = dba.Code(this)
                .ahb()

        // Runs only when the dialog fires this callback, not when the dialog is built.
        dialog.do__3 {
            showLoadingView(R.string.loading_text_validate)
            presenter.jB(targetActivity)
        }

        dialog.agW()
        // Kept so onPause can reach the dialog.
        loadingDialog = dialog
    }

    fun navigateToForgotPin() {
        startActivity(Intent(this, PinForgotActivity::class.java))
        edk().const_(this)
    }

    override fun aBS() {
        startActivity(Intent(this, VerifyUserSoFActivity::class.java))
        edk().const_(this)
    }
    
    /**
     * Unlike navigateToForgotPin and aBS, this also finishes, so back does not return to PIN
     * entry.
     */
    override fun bE(resetPin: Boolean) {
        startActivity(Intent(this, PinChangingActivity::class.java)
                .putExtra("EXTRA_TC_RESET_PIN_FLAG", resetPin))
        edk().const_(this)
        finish()
    }

    /**
     * cardNumber is "" when EXTRA_CARD_NUMBER was absent.
     */
    override fun aDP() {
        startActivity(intentFor<GenerateWelfareQrActivity>(
                "EXTRA_CARD_NUMBER" to cardNumber,
                "EXTRA_SOF_WELFARE" to sofWelfare
        ))
        finish()
    }

    override fun aBL() {
        startActivity(intentFor<ScanCardActivity>(
                "EXTRA_FORGOT_PIN_CLICK" to "Y"
        ))
    }

    override fun aBT() {
        startActivity(intentFor<ScanCitizenIdActivity>(
                "EXTRA_TOURISM_VERIFICATION_PURPOSE" to emd.RESET_PIN
        ))
    }
}
