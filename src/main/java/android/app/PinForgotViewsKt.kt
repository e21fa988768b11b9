package android.app

import android.widget.TextView
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.IndicatorDots
import com.valdenia.customer.qr.customs.pin.PinLockView
import com.valdenia.customer.qr.views.activities.pin.forgot.PinForgotActivity

fun PinForgotActivity.initPinLockLayout() {
    // The dots mirror digits typed on the lock view, and the view runs in PIN mode.
    attachIndicatorDots(findViewById<PinLockView>(ViewIds.pinLockView).asPinMode(), findViewById(ViewIds.indicatorDots))
    // Six dots, one for each PIN digit.
    findViewById<IndicatorDots>(ViewIds.indicatorDots).setPinLength(6)

    bindPinLockView()
}

fun PinForgotActivity.setupSetNewPinView() {
    // Drops digits left over from the previous step.
    clearPinInput()

    findViewById<TextView>(ViewIds.tvHeader).setText(R.string.header_create_pin)
    findViewById<TextView>(ViewIds.tvDescription).setText(R.string.description_input_pin)
}

fun PinForgotActivity.setupConfirmNewPinView() {
    clearPinInput()

    findViewById<TextView>(ViewIds.tvHeader).setText(R.string.header_confirm_pin)
    findViewById<TextView>(ViewIds.tvDescription).setText(R.string.description_input_pin_again)

    // Hides the loading view that may still show when returning to the confirm step.
    hideLoadingView()
}
