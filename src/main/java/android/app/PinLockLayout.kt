/*
 * Wires PIN entry for a PinRegisterActivity. The PinLockView is switched to PIN mode and linked to
 * the indicator dots, and the dots are set to a length of six. Every PIN the lock view reports is
 * passed to handlePinAction.
 */
package android.app

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.IndicatorDots
import com.valdenia.customer.qr.customs.pin.PinLockView
import com.valdenia.customer.qr.views.activities.pin.register.PinRegisterActivity

fun PinRegisterActivity.initPinLockLayout() {
    findViewById<PinLockView>(R.id.pinLockView)
        .asPinMode()
        .attachIndicatorDots(findViewById(R.id.indicatorDots))

    findViewById<IndicatorDots>(R.id.indicatorDots)
        .setPinLength(6)

    findViewById<PinLockView>(R.id.pinLockView)
        .setPinLockListener { pin -> handlePinAction(pin) }
}
