/*
 * Reads the scanner activity's intent extras into its state and sets up its transparent action bar
 * and the optional welfare QR button. getDataIntent has to run before setupView, since the button
 * is shown only when the pendingResult flag it sets is true.
 */
package android.app

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.scanner.BarcodeQrScannerActivity

import kotlinx.android.synthetic.main.activity_barcode_qr_scanner.*

fun BarcodeQrScannerActivity.setupView() {
    setupActionBar()
    setupGenerateWfQrButton()
}

fun BarcodeQrScannerActivity.getDataIntent() {
    intent?.extras?.run {
        // A missing extra leaves the flag false, so the button stays hidden.
        pendingResult = getBoolean("EXTRA_SHOW_WF_QR_BTN")
    }
    intent?.extras?.run {
        getString("EXTRA_CARD_NUMBER")?.let {
            qrValue = it
        }
    }
}

private fun BarcodeQrScannerActivity.setupActionBar() {
    supportActionBar?.apply {
        applyInverseBackButton()
        setDisplayShowTitleEnabled(false)
        setDisplayShowHomeEnabled(false)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

private fun BarcodeQrScannerActivity.setupGenerateWfQrButton() {
    if (pendingResult) {
        generateWfQr.visibility = View.VISIBLE
        generateWfQr.setOnClickListener {
            Analytics.logEvent(R.string.event_click, R.string.card_scan_createQR)
            toValidatePin()
        }
    }
}
