package com.valdenia.customer.qr.views.activities.splashscreen

import android.app.dcl
import android.app.dkg
import android.app.dwl
import android.app.dxy
import android.app.ecg
import android.app.edj
import android.app.edk
import android.app.ejm
import android.app.ejp
import android.app.fsy
import android.content.Intent
import android.os.Bundle

import com.google.firebase.iid.FirebaseInstanceId
import com.valdenia.customer.qr.FireBaseMessagingReceiver
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.customs.dialog.WhatNewDialog
import com.valdenia.customer.qr.views.activities.home.HomeActivity
import com.valdenia.customer.qr.views.activities.login.LoginActivity
import com.valdenia.customer.qr.views.activities.register.RegisterActivity
import com.valdenia.customer.qr.views.activities.term.TermAndConditionActivity
import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivity : BaseActivity(), ejp, WhatNewDialog.Listener {

    lateinit var presenter: ejm

    override val optionalTitleRes: Int? = R.string.splash_screen
    override val titleRes: Int = R.string.app_name
    // Set when aGi is called while paused, so the What's New dialog is shown from onPostResume
    // instead of being lost.
    private var pendingWhatNew = false

    private var shortcutScanQr: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ecg.cAt.hQ(dcl.cdU.aiz())
        presenter = ejm(this)

        setContentView(R.layout.activity_splash)

        presenter.aGp()
        tvAppVersion.text = presenter.aFc()
        readShortcutScanQr()
    }

    override fun onStart() {
        super.onStart()
        presenter.aGu()
    }

    override fun onResume() {
        presenter.aEX()
        super.onResume()
        setSessionActive(false)
        presenter.aGn()
    }

    override fun onPostResume() {
        super.onPostResume()
        if(checkPlayServices()){
            presenter.aGo()
        }
        // Replays a dialog request that arrived while the activity was paused.
        if (pendingWhatNew) {
            aGi()
        }
    }

    override fun aGi() {
        // The dialog is shown once the activity is no longer paused
        if (!isPaused) {
            // Cleared before showing so a later onPostResume does not open the dialog a second
            // time.
            pendingWhatNew = false
            WhatNewDialog()
                .showDialog(dialogFragmentManager, "WhatsNew")
        } else {
            pendingWhatNew = true
        }
    }

    override fun onWhatNewDismissed() {
        presenter.do__12()
    }

    override fun lX(messageResId: Int) {
        dwl.cd(loading)
        dwl.cd(tvLoading)
        tvLoading.setText(messageResId)
    }

    override fun iM(userId: String) {
        edj.cBR.az(userId)
        ecg.cAt.az(userId)
        val intent = Intent(this@SplashActivity, HomeActivity::class.java)
        intent.putExtra("EXTRA_STATE_SHORTCUT_SCAN_QR", shortcutScanQr)
        startActivityThenFinish(intent)
        edk().short_(this)
    }

    override fun jU(sourceOfFundFlag: String?) {
        val intent = Intent(this@SplashActivity, LoginActivity::class.java)
        // Login gets the return target and fund flag only when dxy.cwv.ats() is false; otherwise
        // it opens with no extras.
        if (!dxy.cwv.ats()) {
            intent.putExtra("TO_ACTIVITY", "HOME")
            intent.putExtra("SOURCE_OF_FUND_FLAG", sourceOfFundFlag)
        }
        startActivity(intent)
        edk().final_(this)

        finish()
    }

    override fun agr() {
        startActivity(Intent(this@SplashActivity, RegisterActivity::class.java))
        edk().short_(this)
        finish()
    }

    override fun do__9(termConditionResp: dkg) {
        val intent = Intent(this, TermAndConditionActivity::class.java)
        intent.putExtra("TERM_CONTENT", termConditionResp)
        edk().short_(this)
        startActivity(intent)
        finish()
    }

    override fun aGj() {
        dwl.cf(loading)
        dwl.cf(tvLoading)
    }

    private fun readShortcutScanQr() {
        // Empty when the launch intent has no shortcut extra; iM forwards the value unchanged to
        // HomeActivity.
        shortcutScanQr = intent.getStringExtra("EXTRA_STATE_SHORTCUT_SCAN_QR") ?: ""
    }

    override fun aGk() {
        if ("PRODUCTION" != "UI") {
            try {
                // Stores the push token and passes it on to the messaging receiver
                FirebaseInstanceId.getInstance().instanceId
                    .do__7(this) { result ->
                        dxy.cwv.avG().fq(result.abr())
                        // The same token is both stored through dxy.cwv and handed to the
                        // messaging receiver.
                        FireBaseMessagingReceiver().onNewToken(result.abr())
                    }
                    .do__8 { e ->
                        ecg.cAt.try_(R.string.event_dev_log, "TOKEN FAILED: " + e.message)
                    }
            } catch (e: IllegalStateException) {
                // FirebaseInstanceId.getInstance throws IllegalStateException when no FirebaseApp
                // is initialized; it is reported here instead of crashing the splash screen.
                fsy.abstract_(e)
            }
        }
    }
}
