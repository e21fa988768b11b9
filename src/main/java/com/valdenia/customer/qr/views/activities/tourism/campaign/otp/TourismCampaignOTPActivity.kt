/*
 * Runs a one-time-password step for the mobile number passed in by the caller. An OTP is requested
 * on creation and again on each tap of the request button. Verification starts by itself once six
 * characters are typed. The presenter answers through the TourismCampaignView callbacks below:
 * showing the reference number, clearing the field, reporting success, or opening the next screen.
 * On success, the flow purpose chosen by the caller decides what happens next. A registration
 * purpose submits the profile as a source-of-fund request, and a PIN-reset purpose opens the
 * PIN-forgot screen.
 */
package com.valdenia.customer.qr.views.activities.tourism.campaign.otp

import android.app.AnalyticsHelper
import android.app.Analytics
import android.app.AnyIdType
import android.app.AnyIdValue
import android.app.CitizenProfile
import android.app.KeyboardHelper
import android.app.PinFlow
import android.app.TourismCampaignAddSourceOfFundRequestModel
import android.app.TourismCampaignOtpPresenter
import android.app.TourismCampaignView
import android.app.hide
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.pin.forgot.PinForgotActivity
import com.valdenia.customer.qr.views.activities.tourism.campaign.facescan.TourismFaceScanActivity

import kotlinx.android.synthetic.main.activity_tourism_campaign_request_otp.*
import org.jetbrains.anko.intentFor

class TourismCampaignOTPActivity : BaseActivity(), TourismCampaignView {

    override val optionalTitleRes: Int?
        get() = confirmTextResId
    override val titleRes: Int
        get() = titleResId
    /**
     * Both the getter and setter go through cancelTextResId, so assigning clickEventId also
     * changes what this property later returns.
     */
    override var clickEventId: Int?
        get() = cancelTextResId
        set(id) {
        cancelTextResId = id
    }

    private lateinit var userModel: CitizenProfile

    private lateinit var flowPurpose: PinFlow

    private var confirmTextResId: Int? = R.string.gwallet_add_newotp
    private var titleResId: Int = R.string.tourism_campaign_otp_screen
    private var cancelTextResId: Int? = R.string.gwallet_add_newotp_cancel
    private var mobileNo: String = ""

    private var termsVersion: String? = null

    /**
     * The presenter is built on first use, which is the requestOtp call in onCreate, after the
     * extras have been read.
     */
    private val presenter by lazy {
        TourismCampaignOtpPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tourism_campaign_request_otp)

        // This must run before setupViews and requestOtp, because both read mobileNo. If
        // "EXTRA_MODEL" is missing, it throws IllegalStateException here.
        readIntentExtras()

        setupViews()

        presenter.requestOtp(mobileNo)
    }

    private fun readIntentExtras() {
        intent.extras?.apply {
            userModel = getParcelable("EXTRA_MODEL")
                ?: throw IllegalStateException()

            flowPurpose =
                getSerializable("EXTRA_TOURISM_VERIFICATION_PURPOSE") as PinFlow

            // A missing number falls back to the empty string, which is then formatted for display
            // and sent to requestOtp unchanged.
            mobileNo = getString("MOBILE_NO", "")
            termsVersion = getString("EXTRA_TOURISM_TERMS_VERSION", null)
        }
    }

    private fun setupViews() {
        val formattedMobileNo = AnyIdValue(AnyIdType.PHONE_NUMBER, mobileNo).formattedId
        tvDescription.text = getString(R.string.validate_otp_mobile_number, formattedMobileNo)
        setupOtpInput()

        img_back.setOnClickListener(::onBackClick)
        btnRequestOTP.setOnClickListener(::onRequestClick)
    }

    private fun setupOtpInput() {
        enterOTP.apply {

            this.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // verify as soon as the full six-digit code is entered
                override fun afterTextChanged(text: Editable?) {
                    // The check runs after every edit, so verification fires each time the text
                    // becomes exactly six characters long. Pasting seven characters does not
                    // trigger it, and clearOtpFields resetting to empty does not trigger it
                    // either.
                    if (enterOTP.length() == 6) {
                        presenter.verifyOtp(enterOTP.text.toString())
                    }
                }
            })
        }
    }

    override fun onPostResume() {
        super.onPostResume()

        // If nothing has focus, the OTP field is used so the keyboard always has a target.
        // onPostResume runs after onResume, so the focus requested there is already in place.
        val currentTextInput = currentFocus ?: enterOTP

        KeyboardHelper.showKeyboard(currentTextInput)
    }

    override fun onResume() {
        super.onResume()

        // show on activity load
        enterOTP?.requestFocus()
    }

    private fun onBackClick(view: View) {

        Analytics.logEvent(R.string.event_click, R.string.gwallet_add_newotp_cancel)
        AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, R.string.gwallet_add_newotp_cancel)

        finish()
    }

    private fun onRequestClick(view: View) {

        Analytics.logEvent(R.string.event_click, R.string.gwallet_add_newotp_confirm)
        AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, R.string.gwallet_add_newotp_confirm)

        presenter.requestOtp(mobileNo)
    }


    override fun showReferenceNo(refNumber: String) {
        otpTextInput.hide()
        enterOTP.setHint(R.string.tourism_campaign_otp_hint)
        enterOTP.setHintTextColor(Color.BLACK)
        // The wrapper's hint carries the reference number through a format string, while the field
        // itself shows the fixed OTP hint in black.
        otpTextInput.hint = getString(R.string.tourism_campaign_otp_ref, refNumber)
    }

    override fun clearOtpFields() {
        enterOTP.setText("")
    }

    override fun showVerifySuccess() {
        // Only REGISTRATION and RESET_PIN act on success; any other purpose leaves the screen as
        // it is.
        when (flowPurpose) {
            PinFlow.REGISTRATION -> {
                presenter.addSourceOfFund(buildRegistrationRequest(userModel),termsVersion)
            }

            PinFlow.RESET_PIN -> {
                openPinForgot()
            }

            else -> {}
        }
    }

    /**
     * The face-scan screen receives the same purpose and the profile's citizenId, which may be
     * null.
     */
    override fun navigateToRegister() {
        startActivity(intentFor<TourismFaceScanActivity>(
            "EXTRA_TOURISM_VERIFICATION_PURPOSE" to flowPurpose,
            "EXTRA_CITIZEN_ID" to userModel.citizenId
        ))

    }

    fun openPinForgot() {
        startActivity(intentFor<PinForgotActivity>())
    }

    /**
     * Every nullable profile field is turned into an empty string, so the request never holds
     * nulls. For example, a null travelProvinceCd is sent as "".
     */
    private fun buildRegistrationRequest(model: CitizenProfile) =
        TourismCampaignAddSourceOfFundRequestModel(
            citizenId = model.citizenId ?: "",
            name = model.name ?: "",
            surname = model.surname ?: "",
            provinceCd = model.provinceCd ?: "",
            mobileNo = model.mobileNo ?: "",
            registrationDtm = model.registrationDtm ?: "",
            activeFlag = model.activeFlag ?: "",
            activeDtm = model.activeDtm ?: "",
            customerAcctId = model.customerAcctId ?: "",
            customerWalletId = model.customerWalletId ?: "",
            travelProvinceCd = model.travelProvinceCd ?: ""
        )

}
