/*
 * Verifies a user for a source of funds, either by net-bank username and password or by card
 * number, PIN, citizen ID and birth date, chosen by two toggles. onCreate builds the presenter,
 * inflates the layout and runs imported setup helpers. textWatcher recomputes isFormValid on each
 * edit and enables the confirm button only when the checked mode's fields pass. submitVerification
 * sends the checked mode's inputs to the presenter; the view callbacks then either move on to
 * PinForgotActivity or clear the form. The date picker keeps two forms of the birth date: a Thai
 * Buddhist-era text in the field and a Gregorian yyyyMMdd string in birthDate.
 */
package com.valdenia.customer.qr.views.activities.sof.verify

import android.app.DatePickerDialog
import android.app.VerifyUserSofPresenter
import android.app.VerifyUserSofView
import android.app.initViewState
import android.app.setupActionBar
import android.app.setupView
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.pin.forgot.PinForgotActivity

import java.util.Calendar
import java.util.Locale

import kotlinx.android.synthetic.main.activity_verify_user_sof.*

import org.joda.time.DateTime
import org.joda.time.chrono.BuddhistChronology

class VerifyUserSoFActivity : BaseActivity(), VerifyUserSofView {
    // region Activity Lifecycle
    lateinit var presenter: VerifyUserSofPresenter
    private val titleResId = R.string.app_name
    override val titleRes: Int get() {
        return titleResId
    }
    private val subtitleResId = R.string.no_track
    override val optionalTitleRes: Int? get() {
        return subtitleResId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = VerifyUserSofPresenter(this)
        setContentView(R.layout.activity_verify_user_sof)
        setupActionBar()
        setupView()
        initViewState()
    }
    // endregion Activity Lifecycle

    // region View from Presenter listener
    override fun showVerifySuccess() {
        startActivity(Intent(this, PinForgotActivity::class.java))
        // finish removes this screen, so Back from the PIN screen does not return to it.
        finish()
    }

    override fun showVerifyFailure() {
        // Clears the fields of both modes whichever one was used; birthDate keeps its last value
        // because only its display field is cleared.
        etSofUserNetbank.setText("")
        etSofPasswordNetbank.setText("")
        etSofCardNumber.setText("")
        etSofPinNumber.setText("")
        etSofCitizenId.setText("")
        etSofBirthDate.setText("")
    }
    // endregion View from Presenter listener

    // region ViewCallback from Layout XML
    fun showDatePicker() {
        // Opens on myCalendar's date, which a pick never changes, so the dialog starts at the same
        // date each time rather than the last one chosen.
        DatePickerDialog(
                this,
                dateSetListener,
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    fun submitVerification() {
        // With neither toggle checked nothing is sent and no loading view appears.
        when {
            toggleSofNetBank.isChecked -> {
                showLoadingView(R.string.splash_screen_loading_progress)
                val userName = etSofUserNetbank.text.toString()
                val password = etSofPasswordNetbank.text.toString()
                presenter.submitNetBankLogin(userName, password)
            }
            toggleSofCard.isChecked -> {
                showLoadingView(R.string.splash_screen_loading_progress)
                // Dashes are stripped so input such as 1234-5678-9012-3456 reaches the presenter
                // as digits, matching how isCardFormValid measures it.
                val cardNo = etSofCardNumber.text.toString().replace("-", "")
                val pinNo = etSofPinNumber.text.toString().replace("-", "")
                val citizenNo = etSofCitizenId.text.toString().replace("-", "")
                // birthDate is the Gregorian yyyyMMdd value from the date picker, not the Thai
                // text shown in etSofBirthDate.
                presenter.verifyCard(cardNo, pinNo, citizenNo, birthDate)
            }
        }
    }

    fun isFormValid(): Boolean {
        // If both toggles are checked the net-bank rules win, the same order submitVerification
        // uses.
        return when {
            toggleSofNetBank.isChecked -> {
                isNetbankFormValid()
            }
            toggleSofCard.isChecked -> {
                isCardFormValid()
            }
            else -> false
        }
    }

    private fun isNetbankFormValid(): Boolean {
        val userNetBank = etSofUserNetbank.text.toString()
        val passwordNetBank = etSofPasswordNetbank.text.toString()
        return userNetBank.isNotEmpty() && passwordNetBank.isNotEmpty()
    }

    private fun isCardFormValid(): Boolean {
        val cardNo = etSofCardNumber.text.toString().replace("-", "")
        val pinNo = etSofPinNumber.text.toString().replace("-", "")
        val citizenNo = etSofCitizenId.text.toString().replace("-", "")
        val birthDate = etSofBirthDate.text.toString()
        // After stripping dashes, 1234-5678-9012-3456 is 16 characters and passes; the PIN must be
        // 4 or 6 characters and the citizen ID 13, while the birth date only needs non-empty
        // display text.
        return cardNo.length == 16 && (pinNo.length == 4 || pinNo.length == 6) && citizenNo.length == 13 && birthDate.isNotEmpty()
    }

    val textWatcher = (object : TextWatcher {

        override fun afterTextChanged(edt: Editable?) {
            // Check validity of the text.
            btnVerifyUserSofConfirm.isEnabled = isFormValid()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
    // endregion ViewCallback from Layout XML

    private val myCalendar: Calendar by lazy { Calendar.getInstance() }
    /**
     * Empty until a date is picked.
     */
    private var birthDate = ""
    private val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, monthOfYear)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }

        // Same instant in the Buddhist calendar, whose year runs 543 ahead of the Gregorian one,
        // so picking 1990 shows 2533.
        val curDB = DateTime(calendar).withChronology(BuddhistChronology.getInstance())

        val curDBFormat = curDB.toString("dd MMMM yyyy", Locale("th", "TH"))

        // Default chronology keeps the Gregorian year, so 5 March 1990 becomes "19900305" below.
        val dateAdBirth = DateTime(calendar)

        val dateAdFormat = dateAdBirth.toString("yyyyMMdd", Locale("th", "TH"))

        birthDate = dateAdFormat

        // Only the Thai display text goes into the field, and that is the text isCardFormValid
        // checks.
        etSofBirthDate.setText(curDBFormat)
    }
}
