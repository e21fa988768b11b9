/*
 * Collects a six-digit PIN or a fingerprint and hands it to a PinCheckPresenter, together with the
 * TO_ACTIVITY string read from the launching intent. Intent extras are copied into fields in
 * onCreate, and the PIN and forgot-PIN listeners read those fields when they fire. Each onResume
 * clears the PIN entry and reports fingerprint readiness to the presenter, and onPause dismisses
 * any fingerprint dialog built since. The presenter, given this activity as its PinCheckView,
 * drives the navigation overrides below, and some of them finish this screen.
 */
package com.valdenia.customer.qr.views.activities.pin.validate

import android.app.Activity
import android.app.show
import android.app.hide
import android.app.FingerprintPromptDialog
import android.app.BiometricSupport
import android.app.SourceOfFundModel
import android.app.attachIndicatorDots
import android.app.setPinLockListener
import android.app.setForgotPinClickListener
import android.app.AppSession
import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.ActivityTransitions
import android.app.PinCheckPresenter
import android.app.PinCheckView
import android.app.PinFlow
import android.app.asPinMode
import android.app.resetPinLockView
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

class ValidatePinActivity : BaseActivity(), PinCheckView {

    private lateinit var presenter: PinCheckPresenter
    private var fingerprintDialog: FingerprintPromptDialog? = null

    /**
     * Each of these keeps its empty default when the matching extra is absent; cardNumber is
     * forwarded even when empty.
     */
    private var sourceOfFundFlag: String = ""
    private var userId: String = ""
    private var targetActivity: String = ""
    private var cardNumber: String = ""
    private var sofWelfare: SourceOfFundModel? = null

    override val titleRes = R.string.app_name
    override val optionalTitleRes: Int? = R.string.no_track

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the listeners are attached, since both listeners and the fingerprint
        // callback call into the presenter.
        presenter = PinCheckPresenter(this)
        setContentView(R.layout.activity_login)

        // Extras are read before any listener exists, so a PIN entered later always sees the final
        // targetActivity and userId.
        readIntentExtras()

        setupPinLockView()

        setBackButtonVisible(true)

        setBackEnabled(true)
    }

    override fun onResume() {
        super.onResume()

        // showPinErrorDialog only resets the PIN view, so returning to this screen discards any
        // partly entered digits.
        showPinErrorDialog()

        // The fingerprint state is reported only on API 21 and above, so on older devices this
        // screen never reports it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            presenter.onFingerprintStateChanged(
                BiometricSupport.isFingerprintReady(this),
                AppSession.isUsedFingerprint()
            )
        }
    }

    override fun onPause() {
        super.onPause()

        // fingerprintDialog is null until showFingerprintPrompt has built one, so this does nothing before then.
        fingerprintDialog?.dismissDialog()
    }

    private fun readIntentExtras() {
        intent.getStringExtra("SOURCE_OF_FUND_FLAG")?.run { sourceOfFundFlag = this }
        userId = intent.getStringExtra("USER_ID") ?: ""
        // Falls back to the cached session id when the extra is missing or empty.
        if (userId.isEmpty()) userId = AppSession.getCachedUserId()
        intent.getStringExtra("TO_ACTIVITY")?.run { targetActivity = this }
        intent.getStringExtra("EXTRA_CARD_NUMBER")?.run { cardNumber = this }
        // Stays null when the extra is absent, and navigateToWelfareQr then forwards that null unchanged.
        intent.getParcelableExtra<SourceOfFundModel>("EXTRA_SOF_WELFARE")?.run { sofWelfare = this }
    }

    private fun setupPinLockView() {
        pinLockView.asPinMode().attachIndicatorDots(indicatorDots)

        // Six dots, one per expected PIN digit.
        indicatorDots.setPinLength(6)
        pinLockView.setShowForgotPinButton(true)

        setupPinListeners()
    }

    private fun setBackButtonVisible(visible: Boolean) {
        btnLoginBack.run { if (visible) show() else hide() }
        // Set activity finish
        btnLoginBack.setOnClickListener { onBackPressed() }
    }

    /**
     * When false, both system back and btnLoginBack do nothing, because the button routes through
     * onBackPressed.
     */
    private var backEnabled: Boolean = true

    private fun setBackEnabled(enabled: Boolean) {
        backEnabled = enabled
    }

    override fun onBackPressed() {
        if (backEnabled) super.onBackPressed()
    }

    /**
     * A true value marks the session active, returns RESULT_OK to the caller and closes this
     * screen, while false only passes the flag to setSessionActive.
     */
    override fun setButtonsEnabled(enabled: Boolean) {
        setSessionActive(enabled)
        if (enabled) {
           setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Entered PINs are sent along with targetActivity, and the forgot-PIN click logs two analytics
     * events before asking the presenter to route using userId.
     */
    private fun setupPinListeners() {
        // Pin
        pinLockView.setPinLockListener { pin -> presenter.validatePinFor(pin, targetActivity) }

        // Forgot Pin Code
        pinLockView.setForgotPinClickListener {
            AnalyticsHelper.sendEvent("EnterPIN", "Click", "EnterPin_Forget")
            Analytics.logEvent(R.string.event_click, R.string.enterpin_forget)

            presenter.routeAfterLogin(userId)
        }
    }

    /**
     * Asks for confirmation first: OK dismisses the dialog and opens PinForgotActivity, and the
     * other button only dismisses it.
     */
    override fun navigateToHome() {
        showDialogWithTwoButtons(
                R.string.DIALOG_TITLE_FORGOT_PIN,
                R.string.DIALOG_DESC_FORGOT_PIN,
                R.string.DIALOG_BTN_OK, {
            it.dismiss()
            navigateToForgotPin()
        },
                R.string.DIALOG_BTN_DISMISS,
                { it.dismiss() }
        )
    }

    override fun showPinErrorDialog() {
        pinLockView.resetPinLockView()
    }

    /**
     * Builds a fresh dialog on every call, and a successful scan shows the loading view and
     * validates the stored PIN for the same targetActivity as a typed PIN.
     */
    override fun showFingerprintPrompt() {
        val dialog = FingerprintPromptDialog.Builder(this)
                .build()

        dialog.withAuthenticationCallback {
            showLoadingView(R.string.loading_text_validate)
            presenter.validateStoredPinFor(targetActivity)
        }

        dialog.verifyAndAuthenticate()
        // Keeping the latest dialog lets onPause dismiss it; an earlier one is no longer
        // referenced.
        fingerprintDialog = dialog
    }

    fun navigateToForgotPin() {
        startActivity(Intent(this, PinForgotActivity::class.java))
        ActivityTransitions().slideInRight(this)
    }

    override fun navigateToSetup() {
        startActivity(Intent(this, VerifyUserSoFActivity::class.java))
        ActivityTransitions().slideInRight(this)
    }
    
    /**
     * Unlike navigateToForgotPin and navigateToSetup, this also finishes, so back does not return to PIN
     * entry.
     */
    override fun setChangePinMode(resetPin: Boolean) {
        startActivity(Intent(this, PinChangingActivity::class.java)
                .putExtra("EXTRA_TC_RESET_PIN_FLAG", resetPin))
        ActivityTransitions().slideInRight(this)
        finish()
    }

    /**
     * sofWelfare may be null here, and finishing removes PIN entry from the back stack.
     */
    override fun navigateToWelfareQr() {
        startActivity(intentFor<GenerateWelfareQrActivity>(
                "EXTRA_CARD_NUMBER" to cardNumber,
                "EXTRA_SOF_WELFARE" to sofWelfare
        ))
        finish()
    }

    /**
     * Does not finish, so back from ScanCardActivity returns to PIN entry.
     */
    override fun showPinLogin() {
        startActivity(intentFor<ScanCardActivity>(
                "EXTRA_FORGOT_PIN_CLICK" to "Y"
        ))
    }

    /**
     * Starts citizen-ID scanning with RESET_PIN as its purpose, leaving this screen on the back
     * stack.
     */
    override fun navigateToConfirmSetup() {
        startActivity(intentFor<ScanCitizenIdActivity>(
                "EXTRA_TOURISM_VERIFICATION_PURPOSE" to PinFlow.RESET_PIN
        ))
    }
}
