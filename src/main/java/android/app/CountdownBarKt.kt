package android.app

import com.valdenia.customer.qr.customs.CountdownProgressBar
import com.valdenia.customer.qr.views.activities.transfer.confirm.TransferConfirmActivity

fun TransferConfirmActivity.setupCountdownBar() {
    findViewById<CountdownProgressBar>(ViewIds.countdownBar)
        .setCountNumber(2000)

    findViewById<CountdownProgressBar>(ViewIds.countdownBar)
        .setOnClickListener {
            // A tap calls onError and then disables cancel, so later taps cannot cancel again.
            onError()
            findViewById<CountdownProgressBar>(ViewIds.countdownBar)
                .disableCancel()
        }
}

fun TransferConfirmActivity.hideCountdownBar() {
    findViewById<CountdownProgressBar>(ViewIds.countdownBar).hide()
}
