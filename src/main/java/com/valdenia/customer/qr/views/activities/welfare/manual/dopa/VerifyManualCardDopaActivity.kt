/*
 * Collects the first name, last name, birth date and laser ID to verify a card. It fills in the
 * CardInfo received through the intent and submits it to VerifyLaserPresenter. Day, month and year
 * are each chosen in a bottom-sheet picker. The chosen values come back through onDateSelected and
 * are joined into one date string only when the card info is submitted. The presenter reports back
 * through onLaserVerified, onForgotPinVerified or showServiceError, which open the home screen,
 * the PIN reset screen or an error dialog.
 */
package com.valdenia.customer.qr.views.activities.welfare.manual.dopa

import android.app.HomeRouter
import android.app.CardInfo
import android.app.removeZeroWidthSpace
import android.app.Analytics
import android.app.ActivityTransitions
import android.app.setupClickListener
import android.app.setupDefaultBirdDate
import android.app.setupWatcher
import android.app.DatePart
import android.app.VerifyLaserView
import android.app.DateModel
import android.app.VerifyLaserPresenter
import android.app.DateSelectListener
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatEditText
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.service.ServiceException
import com.valdenia.customer.qr.views.activities.pin.forgot.PinForgotActivity
import com.valdenia.customer.qr.views.activities.welfare.manual.dopa.bottom.sheet.DateListDialogFragment

class VerifyManualCardDopaActivity : BaseActivity(), VerifyLaserView, DateSelectListener {

    /**
     * Both titles are read from mutable fields on each access.
     */
    override val titleRes: Int
        get() = headerTitleRes

    override val optionalTitleRes: Int?
        get() = subtitleRes

    /**
     * Lazy, so the presenter is built on first use, after the activity exists.
     */
    private val verifyLaserPresenter: VerifyLaserPresenter by lazy { VerifyLaserPresenter(this) }

    /**
     * Set either by openDatePicker or, after recreation, from the fragment manager. onDateSelected
     * assumes it has already been set.
     */
    private lateinit var dateListDialogFragment: DateListDialogFragment

    private var customerInfo: CardInfo? = null

    private var headerTitleRes: Int = R.string.header_manual_verify_card
    private var subtitleRes: Int? = R.string.manual_verify_dopa_wf_screen

    /**
     * Readable from outside but set only from the intent extra.
     */
    var laserInput: String = ""
        private set
    /**
     * Replaced in readIntentExtras, where a missing extra gives "" rather than "N".
     */
    private var forgotPinFlag = "N"

    /**
     * These hold the picker values and start as zeros until a part is selected. submitCardInfo
     * joins them as year, month, day.
     */
    private var day = "00"
    private var month = "00"
    private var year = "0000"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_manual_card_dopa)

        bindDateFrames()
        (getSupportFragmentManager().findFragmentByTag(DATE_PICKER_TAG) as? DateListDialogFragment)?.let {
            dateListDialogFragment = it
        }

        // Runs after setContentView because it writes the laser ID into the layout's edit text.
        readIntentExtras()

        setupDefaultBirdDate()
        setupClickListener()
        setupWatcher()
    }

    private fun bindDateFrames() {
        findViewById<FrameLayout>(R.id.frameDateDay).setOnClickListener {
            openDatePicker(DatePart.DAY)
        }
        findViewById<FrameLayout>(R.id.frameDateMonth).setOnClickListener {
            openDatePicker(DatePart.MONTH)
        }
        findViewById<FrameLayout>(R.id.frameDateYear).setOnClickListener {
            openDatePicker(DatePart.YEAR)
        }
    }

    private fun openDatePicker(datePart: DatePart) {
        // Don't open a second picker while one is showing
        if (::dateListDialogFragment.isInitialized && dateListDialogFragment.isAdded) {
            return
        }
        dateListDialogFragment = DateListDialogFragment.newInstance(datePart)
        dateListDialogFragment.show(getSupportFragmentManager(), DATE_PICKER_TAG)
    }

    override fun onDateSelected(dateModel: DateModel, datePart: DatePart) {
        // The picker is closed before the chosen value is applied.
        dateListDialogFragment.dismiss()
        when (datePart) {
            DatePart.DAY -> {
                // The stored value is what gets submitted, and the display text is only shown in
                // the label.
                day = dateModel.value
                findViewById<View>(R.id.dateDay).findViewById<TextView>(R.id.labelItem).text =
                        dateModel.display
                Analytics.logEvent(R.string.event_select, R.string.add_card_dopa_day)
            }
            DatePart.MONTH -> {
                month = dateModel.value
                findViewById<View>(R.id.dateMonth).findViewById<TextView>(R.id.labelItem).text =
                        dateModel.display
                Analytics.logEvent(R.string.event_select, R.string.add_card_dopa_month)
            }
            DatePart.YEAR -> {
                year = dateModel.value
                findViewById<View>(R.id.dateYear).findViewById<TextView>(R.id.labelItem).text =
                        dateModel.display
                Analytics.logEvent(R.string.event_select, R.string.add_card_dopa_year)
            }
        }
    }

    private fun readIntentExtras() {
        intent?.extras?.getParcelable<CardInfo>("EXTRA_CARD_INFO")?.let {
            customerInfo = it
        }
        forgotPinFlag = getIntent().getStringExtra("EXTRA_FORGOT_PIN_CLICK") ?: ""
        intent?.getStringExtra("EXTRA_LASER_INPUT")?.let {
            laserInput = it
            findViewById<AppCompatEditText>(R.id.edtLaserId).setText(laserInput)
        }
    }

    override fun onLaserVerified() {
        // Verification succeeded, so the app goes home and asks for the rewards to be reloaded.
        HomeRouter.open(this, needRewardReload = true)
        ActivityTransitions().fadeTransition(this)
    }

    override fun showServiceError(err: ServiceException) {
        // Building and showing the error dialog is left to the presenter.
        verifyLaserPresenter.openErrorDialog(err)
    }

    override fun onForgotPinVerified() {
        startActivity(Intent(this, PinForgotActivity::class.java))
        ActivityTransitions().slideInRight(this)
    }

    fun submitCardInfo() {
        // Runs only if a CardInfo came in the intent. Its fields are overwritten in place on that
        // object.
        customerInfo?.let { customerInfo ->
            customerInfo.firstName = findViewById<AppCompatEditText>(R.id.edtFirstName).text.toString().removeZeroWidthSpace()
            customerInfo.lastName = findViewById<AppCompatEditText>(R.id.edtLastName).text.toString().removeZeroWidthSpace()
            // For example, year "1990", month "05" and day "07" give "19900507". With no
            // selections, the result is "00000000".
            customerInfo.dateOfBirth = "$year$month$day"
            val laserIdInput = findViewById<AppCompatEditText>(R.id.edtLaserId).text
                    .toString().removeZeroWidthSpace()
            // Hyphens are removed before sending, so "12-34" becomes "1234".
            verifyLaserPresenter.verifyLaser(laserIdInput.replace(Regex("-"), ""), customerInfo, forgotPinFlag, true)
        }
    }

    override fun showVerifyLaserError() {
    }

    companion object {
        /**
         * The same tag is used to show the picker and to find it again after recreation.
         */
        private const val DATE_PICKER_TAG = "DateListDialogFragment"
    }
}
