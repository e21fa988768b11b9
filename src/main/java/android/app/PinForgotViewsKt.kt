/*
 * Extension functions that lay out the PIN screen of PinForgotActivity: one binds the PIN pad to
 * its six indicator dots, and two reset the input and swap the header and description text between
 * the create and confirm steps, with the confirm step also hiding the loading view.
 */
package android.app

import android.widget.TextView
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.IndicatorDots
import com.valdenia.customer.qr.customs.pin.PinLockView
import com.valdenia.customer.qr.views.activities.pin.forgot.PinForgotActivity

fun PinForgotActivity.initPinLockLayout() {
    findViewById<PinLockView>(R.id.pinLockView).asPinMode().attachIndicatorDots(findViewById(R.id.indicatorDots))
    findViewById<IndicatorDots>(R.id.indicatorDots).setPinLength(6)

    bindPinLockView()
}

fun PinForgotActivity.setupSetNewPinView() {
    clearPinInput()

    findViewById<TextView>(R.id.tvHeader).setText(R.string.header_create_pin)
    findViewById<TextView>(R.id.tvDescription).setText(R.string.description_input_pin)
}

fun PinForgotActivity.setupConfirmNewPinView() {
    clearPinInput()

    findViewById<TextView>(R.id.tvHeader).setText(R.string.header_confirm_pin)
    findViewById<TextView>(R.id.tvDescription).setText(R.string.description_input_pin_again)

    hideLoadingView()
}
