/*
 * Collects a card PIN and passes it, with the card info from the launching intent, to
 * ValidatePinPresenter. The presenter answers through the ValidatePinView callbacks:
 * showPinInvalid clears the entered digits, and navigateToCardDetails resets the PIN lock, opens
 * VerifyLaserIDActivity with the card info and the forgot-PIN value, and closes this screen.
 * onCreate must create the presenter and read the extras before the PIN listener is attached,
 * because the listener reads both.
 */
package com.valdenia.customer.qr.views.activities.welfare.validate.pin

import android.app.Analytics
import android.app.CardInfo
import android.app.ValidatePinPresenter
import android.app.ValidatePinView
import android.app.attachIndicatorDots
import android.app.resetPinLockView
import android.app.setPinLockListener
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.customs.IndicatorDots
import com.valdenia.customer.qr.customs.pin.PinLockView
import com.valdenia.customer.qr.views.activities.welfare.verify.VerifyLaserIDActivity
import org.jetbrains.anko.intentFor

class ValidatePinCardActivity: BaseActivity(), ValidatePinView {

    /**
     * Both title properties are getters over the private fields below, so they return whatever
     * those fields hold when read.
     */
    override val titleRes: Int get() = titleResId
    override val optionalTitleRes: Int? get() = subtitleResId

    private var titleResId: Int = R.string.app_name
    private var subtitleResId: Int? = R.string.add_card_pin_screen

    private lateinit var cardInfo: CardInfo
    /**
     * Taken from the "EXTRA_FORGOT_PIN_CLICK" extra and handed on unchanged to the next screen; it
     * stays empty when the extra is absent.
     */
    private var forgotPinClick: String = ""
    private lateinit var cardPresenter: ValidatePinPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_validate_card_pin)

        cardPresenter = ValidatePinPresenter(this)

        readIntentExtras()
        setupPinLock()
        bindHeaderText()
        setupBackButton()
    }

    private fun bindHeaderText() {
        findViewById<TextView>(R.id.tvHeader)
            .text = getString(R.string.validate_pin_header)
        findViewById<TextView>(R.id.tvDescription)
            .text = getText(R.string.validate_pin_suggest)
    }

    private fun setupBackButton() {
        findViewById<FrameLayout>(R.id.img_back).setOnClickListener {
            finishScreen()
        }
    }

    private fun setupPinLock() {
        findViewById<PinLockView>(R.id.pinLockView)
            .attachIndicatorDots(findViewById<IndicatorDots>(R.id.indicatorDots))
        // On each PIN lock event, logs a click and submits the view's current mPin together with
        // cardInfo.
        findViewById<PinLockView>(R.id.pinLockView).setPinLockListener {
            Analytics.logEvent(R.string.event_click, R.string.add_card_pin)
            cardPresenter.submitPin(
                findViewById<PinLockView>(R.id.pinLockView).mPin,
                cardInfo
            )
        }
    }

    private fun finishScreen() {
        finish()
    }

    override fun navigateToCardDetails(cardInfo: CardInfo) {
        // Resets the PIN lock before starting the next screen.
        showPinInvalid()
        with(cardInfo) {
            // Inside with(cardInfo), this refers to the parameter from the presenter, not the
            // field read from the intent.
            startActivity(intentFor<VerifyLaserIDActivity>(
                "EXTRA_CARD_INFO" to this,
                "EXTRA_FORGOT_PIN_CLICK" to forgotPinClick
            ))
        }
        // Finishing here removes this screen from the back stack, so going back from the laser
        // screen does not return to PIN entry.
        finish()
    }

    private fun readIntentExtras() {
        // Without the extra, falls back to a CardInfo built from empty fields and a null, so the
        // lateinit field is set before submitPin reads it.
        this.cardInfo = intent?.extras?.getParcelable(EXTRA_CARD_INFO_KEY)
            ?: CardInfo(
                "", "", "",
                "", "", "",
                "","", "",
                null,"","")
        intent?.extras?.getString("EXTRA_FORGOT_PIN_CLICK")?.let { forgotPinClick = it }
    }

    override fun showPinInvalid() {
        findViewById<PinLockView>(R.id.pinLockView).resetPinLockView()
    }

    private companion object {
        /**
         * Uses the same key that navigateToCardDetails writes as a literal, so the card info
         * passes between the two screens under one name.
         */
        const val EXTRA_CARD_INFO_KEY = "EXTRA_CARD_INFO"
    }

}
