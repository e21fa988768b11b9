/*
 * Reads a laser ID from a masked text field and, when the keyboard Done action fires, sends it
 * with the card info and forgot-PIN value to VerifyLaserPresenter. The presenter reports back
 * through the VerifyLaserView callbacks: success opens the home screen with a reward reload, a
 * forgot-PIN result opens PinForgotActivity, a verification error refocuses the field, and a
 * service error opens VerifyManualCardDopaActivity with the same three values. laserInput is
 * shared by the editor action, the service-error route and the saved state.
 */
package com.valdenia.customer.qr.views.activities.welfare.verify

import android.app.ActivityTransitions
import android.app.Analytics
import android.app.CardInfo
import android.app.HomeRouter
import android.app.KeyboardHelper
import android.app.MaskFormat
import android.app.TextMaskWatcher
import android.app.VerifyLaserPresenter
import android.app.VerifyLaserView
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.service.ServiceException
import com.valdenia.customer.qr.views.activities.pin.forgot.PinForgotActivity
import com.valdenia.customer.qr.views.activities.welfare.manual.dopa.VerifyManualCardDopaActivity
import org.jetbrains.anko.intentFor

class VerifyLaserIDActivity : BaseActivity(), VerifyLaserView {

    override val titleRes: Int get() = titleResId
    override val optionalTitleRes: Int? get() = subtitleResId

    private var titleResId: Int = R.string.header_verify_laser
    private var subtitleResId: Int? = R.string.add_card_laser_id_screen

    private lateinit var cardInfo: CardInfo
    /**
     * Created lazily, so the presenter is built on first use, when the user first submits.
     */
    private val presenter: VerifyLaserPresenter by lazy { VerifyLaserPresenter(this) }
    /**
     * Set only when Done is pressed; it holds the last submitted text, not the live field
     * contents.
     */
    private var laserInput: String = ""
    private var forgotPinClick: String = ""

    // Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_laser_id)

        readIntentExtras()
        setupLaserTextWatcher()
        setupEditorAction()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard and focus come back after a dialog or another
        // activity returns here.
        findViewById<EditText>(R.id.laserEditText).apply {
            KeyboardHelper.showKeyboard(this)
            requestFocus()
        }
    }

    private fun readIntentExtras() {
        // cardInfo is assigned only when the extra is present.
        intent?.extras?.getParcelable<CardInfo>("EXTRA_CARD_INFO")?.let { this.cardInfo = it }
        this.forgotPinClick = intent.getStringExtra("EXTRA_FORGOT_PIN_CLICK") ?: ""
    }

    private fun setupLaserTextWatcher() {
        findViewById<EditText>(R.id.laserEditText).addTextChangedListener(
            TextMaskWatcher(
               MaskFormat.LASER_NUMBER_CITIZEN_ID,TextMaskWatcher.nonWordRegex
                )
        )
    }

    private fun setupEditorAction() {
        // Returns true to consume the Done action; any other action returns false so the default
        // handling runs.
        findViewById<EditText>(R.id.laserEditText).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Analytics.logEvent(R.string.event_click, R.string.add_card_laser_id)
                laserInput = findViewById<EditText>(R.id.laserEditText).text.toString()

                // A field that is empty or holds only whitespace shows a dialog, then refocuses
                // the field and reopens the keyboard.
                if (laserInput.isBlank()) {
                    showDialogWithCallback(R.string.no_input_laser_id) {
                        v.requestFocus()
                        KeyboardHelper.showKeyboard(v)
                    }
                } else {
                    KeyboardHelper.hideKeyboard(v)
                    presenter.verifyLaser(laserInput, this.cardInfo, forgotPinClick, false)
                }
                true
            } else {
                false
            }
        }
    }

    // View actions
    override fun onLaserVerified() {
        showProgressDialog()
    }

    private fun showProgressDialog() {
        // Opens the home screen with needRewardReload set, then applies a fade transition.
        HomeRouter.open(
            this,
            needRewardReload = true
        )
        ActivityTransitions().fadeTransition(this)
    }

    override fun showVerifyLaserError() {
        findViewById<EditText>(R.id.laserEditText).apply {
            requestFocus()
            // Puts the cursor at the end of the existing text so the user can correct it.
            setSelection(this.text.length)
            KeyboardHelper.showKeyboard(this)
        }
    }

    override fun showServiceError(err: ServiceException) {
        // This screen is not finished, so pressing back from the manual screen returns here.
        startActivity(intentFor<VerifyManualCardDopaActivity>(
            "EXTRA_LASER_INPUT" to laserInput,
            "EXTRA_CARD_INFO" to cardInfo,
            "EXTRA_FORGOT_PIN_CLICK" to forgotPinClick
        ))
    }

    override fun onForgotPinVerified() {
        startActivity(Intent(this, PinForgotActivity::class.java))
        finish()
        // The slide transition is requested after finish so it animates the change to the
        // forgot-PIN screen.
        ActivityTransitions().slideInRight(this)
    }

    // Lifecycle persistence
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves laserInput, the last submitted value, under the same key used for the
        // manual-screen extra.
        outState?.putString("EXTRA_LASER_INPUT", laserInput)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState?.let { state ->
            findViewById<EditText>(R.id.laserEditText).apply {
                // Writes the saved value back into the field and moves the cursor to its end.
                setText(state.getString("EXTRA_LASER_INPUT"))
                setSelection(text.length)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

}
