/*
 * Defines the scanner screen's contract: the view runs the camera preview and shows payment
 * results, while the presenter receives decoded barcode or QR text and activity results.
 */
package android.app

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import java.io.FileNotFoundException

interface BarcodeQrScannerContract {

    interface View : AppView, BarcodeTracker.BarcodeUpdateListener {
        val screenName: Int

        fun onPaymentResult(qrResponse: BarcodeQrModel)

        fun startPreview()

        fun stopPreview()

        // Locks or unlocks handling of detected codes
        fun setScanLocked(locked: Boolean) {}

        /**
         * Implementations may throw when the Uri cannot be opened, and may return a null Bitmap.
         */
        @Throws(FileNotFoundException::class)
        fun importImage(uri: Uri?): Bitmap?
    }

    interface Presenter : DialogOpener<View> {

        fun handleBarcodeValue(value: String)

        fun handleQrValue(value: String)

        fun onActivityResult(requestCode: Int, data: Intent)

    }
}
