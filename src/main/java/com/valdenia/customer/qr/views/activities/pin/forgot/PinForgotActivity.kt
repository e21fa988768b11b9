package com.valdenia.customer.qr.views.activities.pin.forgot

import android.app.cd
import android.app.dal
import android.app.dav
import android.app.dbc
import android.app.do__2
import android.app.do__5
import android.app.dxy
import android.app.eha
import android.app.ehc
import android.app.for__2
import android.app.if__2
import android.app.try_
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.customs.pin.PinLockView
import com.valdenia.customer.qr.views.activities.register.fingerprint.RegisterFingerprintActivity

class PinForgotActivity : BaseActivity(), ehc {

    override fun getTitleRes(): Int = R.string.app_name

    override fun getOptionalTitleRes(): Int? = R.string.no_track

    lateinit var presenter: eha

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = eha(this)
        setContentView(R.layout.activity_login)

        // The back button is always shown here, and back is never gated, unlike the PIN changing
        // screen.
        findViewById<ImageButton>(dal.Code.btnLoginBack).cd()
        findViewById<ImageButton>(dal.Code.btnLoginBack).setOnClickListener { onBackPressed() }

        do__2()
        if__2()
    }

    override fun onResume() {
        super.onResume()

        aBM()
    }

    override fun bH(active: Boolean) {
        setSessionActive(active)
    }

    fun bindPinLockView() {
        val pinLockView = findViewById<PinLockView>(dal.Code.pinLockView)
        pinLockView.do__5 { enteredPin ->
            presenter.jv(enteredPin)
        }
    }

    override fun aBM() {
        findViewById<PinLockView>(dal.Code.pinLockView).try_()
    }

    override fun aDy() {
        for__2()
    }

    override fun aDE() {
        // Only isRegistered is checked here, not the ats and avL checks used when changing the
        // PIN.
        if(dbc.caZ.aE(this) && !dxy.cwv.isRegistered()) {
            val intent = Intent(this, RegisterFingerprintActivity::class.java)
            startActivity(intent)
            // Only this branch finishes the activity.
            finish()
        }
        else {
            dav.Code.do__2(this, true, true)
        }
        // These flags are set on both branches. bq(false) is set only on this screen.
        dxy.cwv.bc(true)
        dxy.cwv.bi(true)
        dxy.cwv.bq(false)
    }

}
