/*
 * Turns a ZXing decode Result into a Barcode. visionBarcodeFormat maps the ZXing format to a
 * numeric format code, and visionBarcode checks the result before passing that code and the result
 * text to the Barcode constructor.
 */
package android.app

import com.google.zxing.NotFoundException
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result

// Maps the scanned format to the numeric format code stored in coi.format
val Result.visionBarcodeFormat: Int
    get() {
        // A null format throws ZXing's shared NotFoundException instance before the mapping runs.
        return when (getBarcodeFormat() ?: throw NotFoundException.getNotFoundInstance()) {
            BarcodeFormat.AZTEC -> 4096
            BarcodeFormat.CODABAR -> 8
            BarcodeFormat.CODE_39 -> 2
            BarcodeFormat.CODE_93 -> 4
            BarcodeFormat.CODE_128 -> 1
            BarcodeFormat.DATA_MATRIX -> 16
            BarcodeFormat.EAN_8 -> 64
            BarcodeFormat.EAN_13 -> 32
            BarcodeFormat.ITF -> 128
            // MaxiCode has no code of its own and is reported as 256.
            BarcodeFormat.MAXICODE, BarcodeFormat.QR_CODE -> 256
            BarcodeFormat.PDF_417 -> 2048
            // Both RSS formats share code 1 with CODE_128, so the code alone cannot tell them
            // apart.
            BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED -> 1
            BarcodeFormat.UPC_A -> 512
            BarcodeFormat.UPC_E, BarcodeFormat.UPC_EAN_EXTENSION -> 1024
        }
    }

val Result.visionBarcode: Barcode
    get() {
        // Blank text fails here with the same NotFoundException that a missing format raises.
        if (text.isNullOrBlank() || getBarcodeFormat() == null) {
            throw NotFoundException.getNotFoundInstance()
        }

        return Barcode(
            visionBarcodeFormat,
            text,
            text,
            7,
            null,
            Barcode.Email(),
            Barcode.Phone(),
            Barcode.Sms(),
            Barcode.WiFi(),
            Barcode.UrlBookmark(),
            Barcode.GeoPoint(),
            Barcode.CalendarEvent(),
            Barcode.ContactInfo(),
            Barcode.DriverLicense()
        )
    }
