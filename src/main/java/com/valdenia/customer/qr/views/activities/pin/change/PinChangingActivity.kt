package com.valdenia.customer.qr.views.activities.pin.change

import android.app.cd
import android.app.cf
import android.app.dal
import android.app.dav
import android.app.dba
import android.app.dbc
import android.app.do__5
import android.app.do__7
import android.app.dxy
import android.app.edj
import android.app.edk
import android.app.egw
import android.app.egy
import android.app.new_
import android.app.try_
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.customs.pin.PinLockView
import com.valdenia.customer.qr.views.activities.pin.forgot.PinForgotActivity
import com.valdenia.customer.qr.views.activities.register.fingerprint.RegisterFingerprintActivity
import com.valdenia.customer.qr.views.activities.sof.verify.VerifyUserSoFActivity

class PinChangingActivity : BaseActivity(), egy {

    override fun getTitleRes(): Int = R.string.app_name

    override fun getOptionalTitleRes(): Int? = R.string.no_track

    lateinit var presenter: egw

    /**
     * Read from the intent extra (false when absent) and sent with every entered PIN.
     */
    private var tcResetPinFlag: Boolean = false

    private var idleTimer: dba? = null

    private var backEnabled: Boolean = true

    /**
     * Stays empty unless the extra is given. The forgot-PIN tap acts only on "N" or "Y".
     */
    private var sourceOfFundFlag: String = ""

    private var userId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        edj.cBR.this_("Setting", "Click", "Setting_ChgPIN")

        presenter = egw(this)
        setContentView(R.layout.activity_login)

        readIntentExtras()
        initPresenter()
        setBackButtonVisible(true)
        setBackEnabled(true)
    }

    override fun onResume() {
        super.onResume()

        aBM()
    }

    override fun onPause() {
        super.onPause()

        idleTimer?.ahe()
    }

    fun setBackButtonVisible(visible: Boolean) {
        if(visible) {
            findViewById<ImageButton>(dal.Code.btnLoginBack).cd()
        }
        else {
            findViewById<ImageButton>(dal.Code.btnLoginBack).cf()
        }
        // The click goes through onBackPressed, so the backEnabled gate applies to this button
        // too, whether it is shown or hidden.
        findViewById<ImageButton>(dal.Code.btnLoginBack).setOnClickListener { onBackPressed() }
    }

    fun setBackEnabled(enabled: Boolean) {
        backEnabled = enabled
    }

    override fun onBackPressed() {
        // When backEnabled is false, the back press is dropped and the activity stays open.
        if(backEnabled) super.onBackPressed()
    }

    override fun bH(active: Boolean) {
        setSessionActive(active)
    }

    fun bindPinLockView() {
        val pinLockView = findViewById<PinLockView>(dal.Code.pinLockView)
        pinLockView.do__5 { enteredPin ->
            presenter.do__8(enteredPin, tcResetPinFlag, userId)
        }

        pinLockView.do__7 {
            edj.cBR.this_("EnterPIN", "Click", "EnterPin_Forget")
            // With any value other than "N" or "Y", the tap only logs the tracking event.
            if (sourceOfFundFlag == "N") {
                if (dxy.cwv.isRegistered()) {
                    presenter.aDB()
                } else {
                    // userId is passed to ft only when not registered, and before the presenter or
                    // next screen is reached.
                    dxy.cwv.ft(userId)
                    presenter.aDA()
                }
            } else if (sourceOfFundFlag == "Y") {
                // In the "Y" branch the SoF screen opens whether or not registration was needed.
                if (!dxy.cwv.isRegistered()) {
                    dxy.cwv.ft(userId)
                }
                launchVerifySof()
            }
        }
    }

    override fun aBM() {
        findViewById<PinLockView>(dal.Code.pinLockView).try_()
    }

    fun initPresenter() {
        new_()
    }

    override fun aDy() {
        try_()
    }

    override fun aBO() {

        // Fingerprint registration starts only when all three checks pass. The bc and bi flags
        // below are set on both branches.
        if (dbc.caZ.aE(this) && !dxy.cwv.ats() && !dxy.cwv.avL()) {
            startFingerprintRegistration()
        } else {
            dav.Code.do__2(this, true)
        }
        dxy.cwv.bc(true)
        dxy.cwv.bi(true)
    }

    private fun startFingerprintRegistration() {
        val intent = Intent(this, RegisterFingerprintActivity::class.java)
        startActivity(intent)
        // finish runs before const_, so this screen leaves the back stack.
        finish()
        edk().const_(this)
    }

    private fun readIntentExtras() {
        intent.getStringExtra("SOURCE_OF_FUND_FLAG")?.let {
            sourceOfFundFlag = it
        }
        tcResetPinFlag = intent.getBooleanExtra("EXTRA_TC_RESET_PIN_FLAG", false)

        // A missing or empty USER_ID extra falls back to dxy.cwv.atr().
        userId = intent.getStringExtra("USER_ID") ?: ""

        if (userId.length == 0) {
            userId = dxy.cwv.atr()
        }
    }

    override fun aBR() {
        val intent = Intent(this, PinForgotActivity::class.java)
        // Unlike the fingerprint path, this does not finish, so this screen stays beneath
        // PinForgotActivity.
        startActivity(intent)
        edk().const_(this)
    }

    private fun launchVerifySof() {
        val intent = Intent(this, VerifyUserSoFActivity::class.java)
        startActivity(intent)
        edk().const_(this)
    }
}
