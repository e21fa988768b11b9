/*
 * Collects and checks the credentials used to add a source of funds, by either net bank login or
 * debit card with PIN, citizen ID and birth date. The radio group sets sourceType and swaps the
 * visible layout, and text watchers enable the confirm button once the active form's fields are
 * filled. Confirm sends the fields to NetBankVerifyPresenter, which calls back through the
 * NetBankVerifyView methods. A successful verification opens SourceOfFundSelectAcctActivity with
 * the verified details as extras.
 */
package com.valdenia.customer.qr.views.activities.sof

import android.app.DatePickerDialog
import android.app.show
import android.app.hide
import android.app.applyBackButton
import android.app.applyBackgroundColor
import android.app.MaskFormat
import android.app.KeyboardHelper
import android.app.Analytics
import android.app.TextMaskWatcher
import android.app.AnalyticsHelper
import android.app.NetBankVerifyPresenter
import android.app.NetBankVerifyView
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.DatePicker
import android.widget.EditText

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.sof.selectacct.SourceOfFundSelectAcctActivity

import java.util.Calendar
import java.util.Locale

import kotlinx.android.synthetic.main.activity_sof.*

import org.joda.time.DateTime
import org.joda.time.chrono.BuddhistChronology

class SourceOfFundActivity : BaseActivity(), NetBankVerifyView {

	private lateinit var datePickerDialog: DatePickerDialog
	/**
	 * Starts at the current date, which becomes the date picker's initial date, and then holds
	 * each date the user picks.
	 */
	private val myCalendar: Calendar = Calendar.getInstance()
	// 1 = net bank, 2 = debit card
	private var sourceType: Int = 1

	/**
	 * Birth date sent to verifyCard as yyyyMMdd, and stays empty until a date is picked.
	 */
	private var birthDateYmd: String = ""

	companion object {
	}

	private var titleResId = R.string.app_name
	private var screenNameRes: Int? = R.string.sof_screen

	lateinit var presenter: NetBankVerifyPresenter

	override val optionalTitleRes: Int?
		get() = screenNameRes


	override val titleRes: Int
		get() = titleResId

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Created before any listener can run, because the confirm button handler calls it.
		presenter = NetBankVerifyPresenter(this)
		setContentView(R.layout.activity_sof)
		setupActionBar2()
		etPasswordNetbank.transformationMethod = PasswordTransformationMethod()
		addCardNumberFormatter()
		etPinNumber.transformationMethod = PasswordTransformationMethod()
		addCitizenIdFormatter()

		initBirthDatePicker()

		//setup layout listener
		layoutSofSelector.setOnCheckedChangeListener { _, checkedId ->
			when (checkedId) {
				R.id.btnDebitCard -> {
					AnalyticsHelper.sendEvent("AddACAuth", "Click", "AddACAuth_ATM")
					Analytics.logEvent(R.string.event_click, R.string.add_ac_auth_atm)
					showDebitCardLayout()
					updateConfirmButtonState()
				}
				R.id.btnNetBank -> {
					AnalyticsHelper.sendEvent("AddACAuth", "Click", "AddACAuth_NB")
					Analytics.logEvent(R.string.event_click, R.string.add_ac_auth_nb)
					showNetBankLayout()
					updateConfirmButtonState()
				}
			}
		}
		// Runs after the listener is attached, so that changing the selection to net bank shows
		// that layout and sets sourceType through the same path as a user tap.
		layoutSofSelector.check(R.id.btnNetBank)

		setupConfirmButton()

		watchInputFields()
	}

	private fun initBirthDatePicker() {
		// monthOfYear is zero-based like Calendar.MONTH, so it is stored without adjustment.
		val dateSetListener = DatePickerDialog.OnDateSetListener { view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
			myCalendar[Calendar.YEAR] = year
			myCalendar[Calendar.MONTH] = monthOfYear
			myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
			val myFormat = "dd MMMM yyyy"
			// The displayed date uses the Buddhist era and Thai month names, e.g. picking 5 March
			// 1990 shows the year 2533 (1990 + 543).
			val sdf = DateTime(myCalendar).withChronology(BuddhistChronology.getInstance()).toString(myFormat, Locale("th", "TH"))
			etBirthDate.setText(sdf.toString())

			val ymdFormat = "yyyyMMdd"
			// Uses the default chronology rather than the Buddhist one, so the same pick stores
			// "19900305" for the presenter.
			birthDateYmd = DateTime(myCalendar).toString(ymdFormat, Locale("th", "TH"))
			etBirthDate.setSelection(etBirthDate.text.length)
		}

		datePickerDialog = DatePickerDialog(this, dateSetListener,
				// set DatePickerDialog to point to today's date when it loads up
				myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
				myCalendar.get(Calendar.DAY_OF_MONTH))

		// Returning true consumes the touch, so the field never opens the soft keyboard and the
		// picker is the only way to enter a date.
		etBirthDate.setOnTouchListener { v, _ ->
			showDatePicker(v)

			return@setOnTouchListener true
		}

		// Covers focus arriving without a touch, for example from moving to the next field.
		etBirthDate.setOnFocusChangeListener { v, hasFocus ->
			if (hasFocus) {
				showDatePicker(v)
			}
		}
	}

	private fun showDatePicker(view: View) {
		KeyboardHelper.hideKeyboard(view)
		// The touch and focus listeners can both fire for one tap, and this check stops the dialog
		// from being shown twice.
		if (!datePickerDialog.isShowing) {
			datePickerDialog.show()
		}
	}

	private fun showNetBankLayout() {
		sourceType = 1
		layoutNetbank.show()
		layoutDebitcard.hide()
	}

	private fun showDebitCardLayout() {
		sourceType = 2
		layoutNetbank.hide()
		layoutDebitcard.show()
	}

	private fun setupActionBar2() {
		supportActionBar?.let {
			it.applyBackButton()
			it.applyBackgroundColor(this, R.color.colorBackgroundGray)
			it.setDisplayShowTitleEnabled(false)
		}
	}

	private fun addCardNumberFormatter() {
		etCardNumber.addTextChangedListener(TextMaskWatcher(MaskFormat.CARD_ID))
	}

	private fun addCitizenIdFormatter() {
		etCitizenId.addTextChangedListener(TextMaskWatcher(MaskFormat.CITIZEN_ID))
	}

	/**
	 * Called after each layout switch, because the watchers only react to text changes and the
	 * button state must match the newly chosen form.
	 */
	private fun updateConfirmButtonState() {
		if (sourceType == 1) {
			btnConfirm.isEnabled = (etUserNetbank.length() > 0
					&& etPasswordNetbank.length() > 0)
		} else if (sourceType == 2) {
			// Card number and citizen ID need these exact lengths as counted on the masked text in
			// each field, and the PIN and birth date only need to be non-empty.
			btnConfirm.isEnabled = (etCardNumber.length() == 19
					&& etPinNumber.length() > 0
					&& etCitizenId.length() == 17
					&& etBirthDate.length() > 0)
		}
	}

	private fun watchInputFields() {
		watchNetBankFields(etUserNetbank)
		watchNetBankFields(etPasswordNetbank)

		watchDebitCardFields(etCardNumber)
		watchDebitCardFields(etPinNumber)
		watchDebitCardFields(etCitizenId)
		watchDebitCardFields(etBirthDate)
	}

	/**
	 * Each change in either net bank field sets the button from both net bank fields.
	 */
	private fun watchNetBankFields(editText: EditText) {
		editText.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				btnConfirm.isEnabled = (etUserNetbank.length() > 0
						&& etPasswordNetbank.length() > 0)
			}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}

		})
	}

	/**
	 * Repeats the debit card rule from updateConfirmButtonState for every change in any card
	 * field, including setText on the birth date.
	 */
	private fun watchDebitCardFields(editText: EditText) {
		editText.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				btnConfirm.isEnabled = (etCardNumber.length() == 19
						&& etPinNumber.length() > 0
						&& etCitizenId.length() == 17
						&& etBirthDate.length() > 0)
			}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}

		})
	}


	private fun setupConfirmButton() {
		btnConfirm.setOnClickListener {
			AnalyticsHelper.sendEvent("AddACAuth", "Click", "AddACAuth_Accept")
			Analytics.logEvent(R.string.event_click, R.string.add_ac_auth_accept)
			// The branch follows the visible layout, so only that form's fields are read and the
			// hidden form's contents are ignored.
			if (sourceType == 1) {
				showLoadingView(R.string.splash_screen_loading_progress)
				val username = etUserNetbank.text.toString()
				presenter.verifyNetBank(username, etPasswordNetbank.text.toString())
			} else if (sourceType == 2) {
				showLoadingView(R.string.splash_screen_loading_progress)
				val cardNumber = etCardNumber.text.toString()
				val cardPass = etPinNumber.text.toString()

				// birthDateYmd is sent rather than the displayed Buddhist-era text.
				presenter.verifyCard(cardNumber, cardPass, etCitizenId.text.toString(), birthDateYmd)
			}

		}
	}


	/**
	 * Reads the username from the field again at callback time, so it carries whatever the field
	 * holds then.
	 */
	override fun onNetBankVerified(custCif: String, mobileNo: String) {
		val intent = Intent(this, SourceOfFundSelectAcctActivity::class.java)
		intent.putExtra("SELECT_TYPE", 1)
		intent.putExtra("USERNAME", etUserNetbank.text.toString())
		intent.putExtra("CUST_CIF", custCif)
		intent.putExtra("MOBILE_NO", mobileNo)
		startActivity(intent)
	}

	override fun onCardVerified(accountCard: String, mobileNo: String) {
		val intent = Intent(this, SourceOfFundSelectAcctActivity::class.java)
		intent.putExtra("SELECT_TYPE", 2)
		intent.putExtra("ACCOUNT_CARD", accountCard)
		intent.putExtra("MOBILE_NO", mobileNo)
		startActivity(intent)
	}

	/**
	 * Empties all four card fields, and the card watchers then turn the confirm button off.
	 */
	override fun showInvalidMobileNoDialog() {
		etCardNumber.setText("")
		etPinNumber.setText("")
		etCitizenId.setText("")
		etBirthDate.setText("")
	}
}
