/*
 * Collects a citizen ID, first and last name, a birth date picked in day, month and year parts,
 * and, in the PIN-reset flow, a laser ID, then hands them to LaserIdVerifyPresenter for
 * verification. The flow purpose read from the intent decides whether the laser ID row is shown,
 * which presenter call is made, and where the OK button of the not-registered dialog leads. Text
 * watchers and the year picker re-run the presenter's form check to enable the confirm button. The
 * presenter reports back through showCampaignStatus, which must store the profile before
 * displayLaserId forwards it to the OTP screen.
 */
package com.valdenia.customer.qr.views.activities.tourism.campaign.validate

import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.AppSession
import android.app.CitizenProfile
import android.app.LaserIdVerifyPresenter
import android.app.DateModel
import android.app.DatePart
import android.app.DateSelectListener
import android.app.HomeRouter
import android.app.KeyboardHelper
import android.app.LaserIdVerifyView
import android.app.MaskFormat
import android.app.PinFlow
import android.app.TextMaskWatcher
import android.app.hide
import kotlinx.coroutines.launch
import android.app.removeDash
import android.app.setDebouncedClick
import android.app.show
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.service.ServiceException
import com.valdenia.customer.qr.views.activities.login.LoginActivity
import com.valdenia.customer.qr.views.activities.tourism.campaign.otp.TourismCampaignOTPActivity
import com.valdenia.customer.qr.views.activities.welfare.manual.dopa.bottom.sheet.DateListDialogFragment
import kotlinx.android.synthetic.main.activity_citizen_validation.*
import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor

class CitizenValidationActivity : BaseActivity(), LaserIdVerifyView, DateSelectListener {

    private val presenter by lazy { LaserIdVerifyPresenter(this) }
    /**
     * Holds the picker that is currently shown, so a second one is not opened and onDateSelected
     * can dismiss it.
     */
    private var dateListDialog: DateListDialogFragment? = null

    /**
     * Set in readIntentExtras during onCreate, before any watcher or click can read it.
     */
    private lateinit var flowPurpose: PinFlow
    /**
     * Filled by showCampaignStatus and read by displayLaserId.
     */
    private var citizenProfile: CitizenProfile? = null
    /**
     * Set only when the user leaves for the website, so onResume can show the not-registered
     * dialog again once.
     */
    private var pendingError: ServiceException? = null
    private var termsVersion: String? = null

    /**
     * These are placeholders until a date part is picked. With nothing chosen, the submitted birth
     * date is "00000000".
     */
    private var selectedDay = "00"
    private var selectedMonth = "00"
    private var selectedYear = "0000"

    override val titleRes = R.string.tourism_campaign_citizen

    override val optionalTitleRes: Int? = R.string.gwallet_addgwinfo_screen

    companion object {
        /**
         * The purpose and terms-version keys are also used as extra names when starting
         * TourismCampaignOTPActivity.
         */
        private const val EXTRA_CITIZEN_ID = "EXTRA_CITIZEN_ID"
        private const val EXTRA_TOURISM_VERIFICATION_PURPOSE =
            "EXTRA_TOURISM_VERIFICATION_PURPOSE"
        private const val EXTRA_TOURISM_TERMS_VERSION = "EXTRA_TOURISM_TERMS_VERSION"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_citizen_validation)
        // Must run before the watchers are added, because validateButton reads flowPurpose.
        readIntentExtras()
        setupTextWatchers()
        setupDateClickListeners()
        setupDateLabels()
        setupConfirmButton()
    }

    private fun readIntentExtras() {
        termsVersion = intent.getStringExtra(EXTRA_TOURISM_TERMS_VERSION)
        // A missing extra falls back to REGISTRATION, which hides the laser ID row.
        flowPurpose = intent.getSerializableExtra(EXTRA_TOURISM_VERIFICATION_PURPOSE) as PinFlow? ?: PinFlow.REGISTRATION
        updateLaserIdVisibility()
    }

    override fun onResume() {
        super.onResume()
        // Show the dialog again after returning from the campaign website
        pendingError?.let { error ->
            handleNotRegistered(error)
            // Cleared after showing, so later resumes do not repeat the dialog unless the site
            // button is pressed again.
            pendingError = null
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen puts the intent's citizen ID back into
        // the field over any edit.
        val citizenId = intent.getStringExtra(EXTRA_CITIZEN_ID)
        if (citizenId != null) {
            edtCitizenId.setText(citizenId)
            showKeyboard(edtFirstName)
        }
    }

    override fun showErrorDialog(error: ServiceException, code: Int, block: (DialogInterface) -> Unit) {
        // Only this exact message text is handled here. Every other error uses the base dialog.
        when (error.message) {
            "TOURISM_CAMPAIGN_STATUS_NOT_REGISTERED" -> handleNotRegistered(error)
            else -> super.showErrorDialog(error, code, block)
        }
    }

    private fun handleNotRegistered(error: ServiceException) {
        // The error code is formatted into the message, and the same text is logged to both
        // analytics calls.
        val description = getString(R.string.DIALOG_TOURISM_CAMPAIGN_STATUS_NOT_REGISTERED, error.errorCode)

        Analytics.logEvent(R.string.event_error, description)
        AnalyticsHelper.sendErrorEvent(screenName, description)

        showDialogWithMessageTwoButtons(
            R.string.DIALOG_DEFAULT_TITLE,
            description,
            R.string.btn_ok,
            {
                it.dismiss()
                onOkClick()
            },
            R.string.DIALOG_BTN_VISIT_SITE,
            {
                // Stored before leaving, so onResume re-shows this dialog when the user comes back
                // from the browser.
                pendingError = error
                openWebsite("https://www.\u0e0a\u0e34\u0e21\u0e0a\u0e49\u0e2d\u0e1b\u0e43\u0e0a\u0e49.com")
            }
        )
    }

    private fun onOkClick() {
        updateLaserIdVisibility()
        Analytics.logEvent(R.string.event_click, R.string.gwallet_addgwinfo_ok)
        AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, R.string.gwallet_addgwinfo_ok)
        // REGISTRATION always goes home. RESET_PIN goes home only when a session exists, otherwise
        // to login with the back stack cleared.
        when (flowPurpose) {
            PinFlow.REGISTRATION -> HomeRouter.open(this)
            PinFlow.RESET_PIN -> if (AppSession.isLoggedIn()) HomeRouter.open(this) else navigateToLogin()
        }
    }

    private fun updateLaserIdVisibility() {
        when (flowPurpose) {
            PinFlow.RESET_PIN -> {
                labelLaserID.show()
                laserIdTextInput.show()
                separator.show()
            }
            PinFlow.REGISTRATION -> {
                labelLaserID.hide()
                laserIdTextInput.hide()
                separator.hide()
            }
        }
    }

    private fun navigateToLogin() {
        launchAction {
            intentFor<LoginActivity>("TO_ACTIVITY" to "HOME").clearTop().run { startActivity(this) }
        }
    }

    /**
     * Runs the block in a coroutine started from the activity's own scope.
     */
    private fun launchAction(block: () -> Unit) = launch { block() }

    private fun showKeyboard(view: View) {
        view.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    private fun setupTextWatchers() {
        edtCitizenId.addTextChangedListener(TextMaskWatcher(MaskFormat.CITIZEN_ID))
        edtLaserId.addTextChangedListener(
            TextMaskWatcher(MaskFormat.LASER_NUMBER_CITIZEN_ID, TextMaskWatcher.nonWordRegex)
        )

        // Added after the mask watchers, so for each edit they are called after the mask watchers.
        edtCitizenId.addValidationWatcher(::validateButton)
        edtLaserId.addValidationWatcher(::validateButton)
        edtFirstName.addValidationWatcher(::validateButton)
        edtLastName.addValidationWatcher(::validateButton)
    }

    private fun EditText.addValidationWatcher(onChanged: () -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Day and month are not passed. Only the year reaches isFormValid, together with the flow so
     * the laser ID can be judged per purpose.
     */
    private fun validateButton() {
        btnConfirm.isEnabled = presenter.isFormValid(
            citizenId = edtCitizenId.text.toString(),
            laserId = edtLaserId.text.toString(),
            firstName = edtFirstName.text.toString(),
            lastName = edtLastName.text.toString(),
            birthYear = selectedYear,
            flowPurpose = flowPurpose
        )
    }

    private fun setupDateClickListeners() {
        dateDay.setOnClickListener { showDatePicker(DatePart.DAY) }
        dateMonth.setOnClickListener { showDatePicker(DatePart.MONTH) }
        dateYear.setOnClickListener { showDatePicker(DatePart.YEAR) }
    }

    private fun setupDateLabels() {
        // The same hint text is later passed to the picker as the label for an unknown value.
        dateDay.findViewById<TextView>(R.id.labelItem).setText(R.string.hint_tourism_campaign_dates)
        dateMonth.findViewById<TextView>(R.id.labelItem).setText(R.string.hint_tourism_campaign_dates)
        dateYear.findViewById<TextView>(R.id.labelItem).setText(R.string.hint_tourism_campaign_dates)
    }

    private fun setupConfirmButton() {
        // The debounced click keeps rapid taps from sending the verification twice.
        btnConfirm?.setDebouncedClick {
            Analytics.logEvent(R.string.event_click, R.string.gwallet_addgwinfo_confirm)
            AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, R.string.gwallet_addgwinfo_confirm)
            submitVerification()
        }
    }

    private fun submitVerification() {
        // Dashes added by the masks are stripped before sending. The birth date is built as year,
        // month, day, so year "1990", month "05" and day "07" give "19900507". The laser ID is
        // sent only for RESET_PIN.
        when (flowPurpose) {
            PinFlow.REGISTRATION -> presenter.submitCitizenVerification(
                citizenId = edtCitizenId.text.toString().removeDash(),
                birthDate = selectedYear + selectedMonth + selectedDay,
                firstName = edtFirstName.text.toString(),
                lastName = edtLastName.text.toString()
            )
            PinFlow.RESET_PIN -> presenter.submitLaserVerification(
                citizenId = edtCitizenId.text.toString().removeDash(),
                birthDate = selectedYear + selectedMonth + selectedDay,
                firstName = edtFirstName.text.toString(),
                lastName = edtLastName.text.toString(),
                laserId = edtLaserId.text.toString().removeDash()
            )
        }
    }

    override fun showCampaignStatus(response: CitizenProfile) {
        this.citizenProfile = response
    }

    override fun displayLaserId(citizenId: String) {
        // Fails if the presenter calls this before showCampaignStatus has stored a profile.
        val profile = citizenProfile ?: throw IllegalStateException()

        // Passes the profile, its mobile number, the flow purpose and the terms version on to the
        // OTP step.
        startActivity(
            intentFor<TourismCampaignOTPActivity>(
                "MOBILE_NO" to profile.mobileNo,
                "EXTRA_MODEL" to profile,
                EXTRA_TOURISM_VERIFICATION_PURPOSE to flowPurpose,
                EXTRA_TOURISM_TERMS_VERSION to termsVersion
            )
        )
    }

    override fun onDateSelected(date: DateModel, type: DatePart) {
        // The picker is dismissed before its value is stored.
        dateListDialog?.dismiss()

        when (type) {
            DatePart.DAY -> {
                selectedDay = date.value
                dateDay.findViewById<TextView>(R.id.labelItem).text = date.display
            }
            DatePart.MONTH -> {
                selectedMonth = date.value
                dateMonth.findViewById<TextView>(R.id.labelItem).text = date.display
            }
            DatePart.YEAR -> {
                selectedYear = date.value
                dateYear.findViewById<TextView>(R.id.labelItem).text = date.display
                // Only a year pick re-checks the form, since day and month are not part of the
                // check.
                validateButton()
            }
        }
    }

    private fun showDatePicker(datePart: DatePart) {
        // Hides the keyboard first so it does not cover the picker.
        KeyboardHelper.hideKeyboard(currentFocus)

        // Returns early when a picker is already showing or the activity is paused, which keeps
        // fast repeated taps from stacking dialogs.
        if (dateListDialog?.isAdded == true || isPaused) return

        val unknownLabel = getString(R.string.hint_tourism_campaign_dates)

        dateListDialog = DateListDialogFragment.newInstance(
            type = datePart,
            unknownLabel = unknownLabel
        )

        dateListDialog?.show(supportFragmentManager, dateListDialog?.tag)
    }

    private fun openWebsite(url: String) {
        Analytics.logEvent(R.string.event_click, R.string.gwallet_addgwinfo_gotowebsite)
        AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, R.string.gwallet_addgwinfo_gotowebsite)

        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)

        // If no app can open the link, nothing is started, but the click has already been logged.
        intent.resolveActivity(packageManager)?.let {
            startActivity(intent)
        }
    }
}
