package com.valdenia.customer.qr.views.activities.pin.register

import android.app.dal
import android.app.dav
import android.app.dbc
import android.app.do__3
import android.app.dxy
import android.app.ecg
import android.app.edj
import android.app.edk
import android.app.ehf
import android.app.ehg
import android.app.if__2
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.register.fingerprint.RegisterFingerprintActivity

class PinRegisterActivity : BaseActivity(), ehg {

    override fun getTitleRes(): Int = R.string.app_name

    override fun getOptionalTitleRes(): Int? = R.string.pin_register_screen

    lateinit var presenter: ehf

    private var phoneNumber: String = ""
    private var tcVersion = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = ehf(this)
        setContentView(R.layout.activity_pin_register)
        if__2()
        do__3()

        readIntentExtras()
    }


    private fun readIntentExtras() {
        // With no extras, or a missing key, both fields stay as empty strings and are still passed
        // to the presenter.
        intent.extras?.let {
            phoneNumber = it.getString("PHONE_NUMBER","")
            tcVersion = it.getString("TC_VERSION","")
        }
    }

    fun setPinStepHeader(isCreate: Boolean) {
        if (isCreate) {
            findViewById<TextView>(dal.Code.tvHeader).text = getString(R.string.header_create_pin)
            findViewById<TextView>(dal.Code.tvDescription).text = getString(R.string.description_input_pin)
        }
        else {
            findViewById<TextView>(dal.Code.tvHeader).text = getString(R.string.header_confirm_pin)
            findViewById<TextView>(dal.Code.tvDescription).text = getString(R.string.description_input_pin_again)
        }
    }

    override fun jx(pin: String) {
        // The PIN is stored through fu before the presenter call receives it.
        dxy.cwv.fu(pin)
        presenter.class_(phoneNumber, tcVersion, pin)
    }

    override fun aDL() {
        // The loading view is hidden before the error dialog is shown, so it does not cover the
        // dialog.
        hideLoadingView()
        ecg.cAt.try_(R.string.event_error, R.string.DIALOG_DESC_PIN_NOT_MATCH)
        // The dialog callback repeats the do__3 call made in onCreate.
        presenter.do__2(R.string.DIALOG_TITLE_PIN_INVALID, R.string.DIALOG_DESC_PIN_NOT_MATCH) {
            do__3()
        }
    }

    override fun aBO() {
        edj.cBR.az(dxy.cwv.atr())

        if(dbc.caZ.aE(this)) {
            val intent = Intent(this, RegisterFingerprintActivity::class.java)
            startActivity(intent)
            edk().const_(this)
            // finish follows const_ only in this branch. The other branch keeps this screen on the
            // stack.
            finish()
        }
        else {
            dav.Code.do__2(this)
            edk().const_(this)
        }

    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }

}
