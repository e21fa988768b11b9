/*
 * Groups the text values and optional drawable shown on a QR screenshot.
 */
package android.app

import android.graphics.drawable.Drawable

data class QrScreenshot(
    val name: String,
    val anyId: String,
    val amount: String,
    val qrImage: Drawable?,
    val memo: String
) {
    override fun toString(): String {
        return "QrScreenshotModel(name=$name, anyId=$anyId, amount=$amount, qrImage=$qrImage, memo=$memo)"
    }
}
