/*
 * Two-entry PIN flow for PinRegisterActivity: while the presenter holds no PIN, an entry is stored
 * and the pad is reset; the next entry is submitted as the confirmation under a loading view.
 */
package android.app

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.pin.PinLockView
import com.valdenia.customer.qr.views.activities.pin.register.PinRegisterActivity

fun PinRegisterActivity.handlePinAction(pin: String){
    if(presenter.isPinEmpty()){
        presenter.setPin(pin)

        clearPinInput()
    } else {
        showLoadingView(R.string.loading_text_validate)
        presenter.setConfirmPin(pin)
        presenter.submitPin()
    }
}

fun PinRegisterActivity.clearPinInput() {
    setPinStepHeader(presenter.isPinEmpty())
    findViewById<PinLockView>(R.id.pinLockView).resetPinLockView()
}
