/*
 * Configures PinChangingActivity's single PIN screen for two steps: entering a new PIN and
 * confirming it. Both steps clear the input, set the header and description text and turn on back
 * navigation. Only the set step configures the PIN lock view, putting it in PIN mode, linking it
 * to six indicator dots, hiding the forgot-PIN button and binding it, so the confirm step relies
 * on that setup still being in place. Only the confirm step hides the loading view.
 */
package android.app

import android.widget.TextView
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.IndicatorDots
import com.valdenia.customer.qr.customs.pin.PinLockView
import com.valdenia.customer.qr.views.activities.pin.change.PinChangingActivity

fun PinChangingActivity.setupSetNewPinView() {
    clearPinInput()

    findViewById<TextView>(R.id.tvHeader).setText(R.string.header_create_pin)
    findViewById<TextView>(R.id.tvDescription).setText(R.string.description_input_pin)

    findViewById<PinLockView>(R.id.pinLockView)
        .asPinMode()
        .attachIndicatorDots(findViewById(R.id.indicatorDots))

    findViewById<IndicatorDots>(R.id.indicatorDots)
        .setPinLength(6)
    findViewById<PinLockView>(R.id.pinLockView)
        .setShowForgotPinButton(false)

    bindPinLockView()

    setBackButtonVisible(true)
    setBackEnabled(true)
}

fun PinChangingActivity.setupConfirmNewPinView() {
    clearPinInput()

    findViewById<TextView>(R.id.tvHeader).setText(R.string.header_confirm_pin)
    findViewById<TextView>(R.id.tvDescription).setText(R.string.description_input_pin_again)

    hideLoadingView()
    setBackButtonVisible(true)
    setBackEnabled(true)
}
