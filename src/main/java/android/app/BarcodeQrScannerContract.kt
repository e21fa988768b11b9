package android.app

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import java.io.FileNotFoundException

interface BarcodeQrScannerContract {

    interface View : BaseView2, BarcodeTracker.Callback {
        val screenName: Int

        fun onPaymentResult(qrResponse: QrResponse2)

        fun startPreview()

        /**
         * Declared so that Java callers must handle an unreadable uri; the result may still be
         * null.
         */
        @Throws(FileNotFoundException::class)
        fun importImage(uri: Uri?): Bitmap?
    }

    interface Presenter : AlertDialogs<View> {

        fun handleBarcodeValue(value: String)

        fun handleQrValue(value: String)

        fun onActivityResult(requestCode: Int, data: Intent)

    }
}
