/*
 * Sets a new PIN after it was forgotten, using the shared login layout with the back button shown.
 * Each entered PIN goes to RegisterPinPresenter, which drives the screen through the
 * RegisterPinView callbacks: clear the input, switch to the confirm state, or open the next
 * screen. Finishing marks the session logged in and registered, and clears the failed-PIN-maximum
 * flag.
 */
package com.valdenia.customer.qr.views.activities.pin.forgot

import android.app.show
import android.app.HomeRouter
import android.app.BiometricSupport
import android.app.initPinLockLayout
import android.app.setPinLockListener
import android.app.AppSession
import android.app.RegisterPinPresenter
import android.app.RegisterPinView
import android.app.setupConfirmNewPinView
import android.app.setupSetNewPinView
import android.app.resetPinLockView
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.customs.pin.PinLockView
import com.valdenia.customer.qr.views.activities.register.fingerprint.RegisterFingerprintActivity

class PinForgotActivity : BaseActivity(), RegisterPinView {

    override val titleRes: Int = R.string.app_name

    override val optionalTitleRes: Int? = R.string.no_track

    lateinit var presenter: RegisterPinPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = RegisterPinPresenter(this)
        setContentView(R.layout.activity_login)

        findViewById<ImageButton>(R.id.btnLoginBack).show()
        findViewById<ImageButton>(R.id.btnLoginBack).setOnClickListener { onBackPressed() }

        initPinLockLayout()
        setupSetNewPinView()
    }

    override fun onResume() {
        super.onResume()

        // Clears the PIN field on every resume, so digits typed before the screen was covered are
        // not kept.
        clearPinInput()
    }

    override fun setLoading(active: Boolean) {
        setSessionActive(active)
    }

    fun bindPinLockView() {
        val pinLockView = findViewById<PinLockView>(R.id.pinLockView)
        // Only the entered PIN reaches the presenter. No user id or flags are read on this screen.
        pinLockView.setPinLockListener { enteredPin ->
            presenter.onPinEntered(enteredPin)
        }
    }

    override fun clearPinInput() {
        findViewById<PinLockView>(R.id.pinLockView).resetPinLockView()
    }

    override fun showConfirmState() {
        setupConfirmNewPinView()
    }

    override fun openNextScreen() {
        // Here the choice depends only on device readiness and an unregistered session.
        // setRegistered runs after this check, so a session that was unregistered still reaches
        // fingerprint registration.
        if(BiometricSupport.isFingerprintReady(this) && !AppSession.isRegistered()) {
            val intent = Intent(this, RegisterFingerprintActivity::class.java)
            startActivity(intent)
            finish()
        }
        else {
            HomeRouter.open(this, true, true)
        }
        AppSession.setLoggedIn(true)
        AppSession.setRegistered(true)
        // Resets the failed-PIN-maximum flag once the presenter has moved on to the next screen.
        AppSession.setValidatePinFailedMax(false)
    }

}
