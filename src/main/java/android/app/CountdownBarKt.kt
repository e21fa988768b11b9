/*
 * Extension functions configure the countdown bar on the transfer confirmation screen, which
 * setupView starts, and hide it again.
 */
package android.app

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.CountdownProgressBar
import com.valdenia.customer.qr.views.activities.transfer.confirm.TransferConfirmActivity

fun TransferConfirmActivity.setupCountdownBar() {
    findViewById<CountdownProgressBar>(R.id.countdownBar)
        .setCountNumber(2000)

    findViewById<CountdownProgressBar>(R.id.countdownBar)
        .setOnClickListener {
            onError()
            findViewById<CountdownProgressBar>(R.id.countdownBar)
                .disableCancel()
        }
}

fun TransferConfirmActivity.hideCountdownBar() {
    findViewById<CountdownProgressBar>(R.id.countdownBar).hide()
}
