/*
 * Builds QR code drawables with an optional centred logo, and reads barcodes from bitmaps through
 * RxJava chains. generateQrCode encodes text with ZXing into a black-and-white bitmap, then
 * overlays a logo or copies it before wrapping the result. scanImage runs a BarcodeDetector after
 * a short delay and, when the first hit has no raw value, switches to scanBitmap, which shrinks,
 * binarizes and decodes with ZXing. Each Rx step is a small Function forwarding to one private
 * helper, so the mapper order is the order of work.
 */
package android.app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.SparseArray

import com.google.zxing.common.HybridBinarizer
import android.app.Barcode
import android.app.BarcodeDetector
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.EncodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result as ZxingResult
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.valdenia.customer.qr.R

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

import kotlin.math.ceil
import com.google.zxing.MultiFormatReader
import com.google.zxing.MultiFormatWriter

class ImageLoader {
    companion object Code {

        /**
         * Returns null only when ZXing throws WriterException; the margin is one module for true
         * and zero for false or null, and logoType picks the overlay: WF and TC get a 76x76 icon,
         * TH a 76x56 icon, and any other value no logo.
         */
        @JvmStatic
        fun generateQrCode(
            context: Context,
            qrMessage: String,
            logoType: String = "TH",
            errorCorrectionLevel: ErrorCorrectionLevel = ErrorCorrectionLevel.M,
            margin: Boolean? = true
        ): Drawable? {
            try {
                val hints = mapOf(
                    EncodeHintType.ERROR_CORRECTION to errorCorrectionLevel,
                    EncodeHintType.MARGIN to if (margin == true) 1 else 0
                )

                // The 512 by 512 size is a request; the code below takes the real size from
                // bitMatrix instead of assuming 512.
                val bitMatrix = MultiFormatWriter().encode(
                    qrMessage,
                    BarcodeFormat.QR_CODE,
                    512,
                    512,
                    hints
                )

                val width = bitMatrix.width
                val height = bitMatrix.height
                val pixels = IntArray(width * height)

                for (y in 0 until height) {
                    // Row-major layout puts pixel (x, y) at y * width + x, so in a 512-wide matrix
                    // (3, 2) is index 1027, matching the stride passed to setPixels.
                    val offset = y * width
                    for (x in 0 until width) {
                        pixels[offset + x] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
                    }
                }

                val bitmapResult = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bitmapResult.setPixels(pixels, 0, width, 0, 0, width, height)

                val composite = when (logoType) {
                    "WF", "TC" -> overlayLogo(
                        context,
                        bitmapResult,
                        R.drawable.ic_qr_welfare,
                        76,
                        76
                    )

                    "TH" -> overlayLogo(
                        context,
                        bitmapResult,
                        R.drawable.ic_thai_qr,
                        76,
                        56
                    )

                    else -> copyBitmap(bitmapResult)
                }
                // Both branches return a new bitmap drawn from bitmapResult, so the source can be
                // recycled before the composite is wrapped.
                bitmapResult.recycle()
                return BitmapDrawable(context.resources, composite)
            } catch (e: WriterException) {
                return null
            }
        }

        // Draws the bitmap and centres the scaled logo resource on top of it.
        @JvmStatic
        private fun overlayLogo(
            context: Context, bitmap: Bitmap, iconId: Int, targetWidth: Int, targetHeight: Int
        ): Bitmap {
            // The composite takes the QR bitmap's size and config; with a 512 square and the TH
            // icon at 76x56 the logo is drawn at (218, 228).
            val composite = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
            val canvas = Canvas(composite)
            val cW = canvas.width
            val cH = canvas.height
            canvas.drawBitmap(bitmap, Matrix(), null)

            val raw = BitmapFactory.decodeResource(context.resources, iconId, null)
            val logo =
                Bitmap.createScaledBitmap(raw, targetWidth, targetHeight, false)
            // raw is only needed to make the scaled copy and logo only until it is drawn, so both
            // are recycled; the returned composite belongs to the caller.
            raw.recycle()
            canvas.drawBitmap(
                logo,
                (cW - logo.width) / 2f,
                (cH - logo.height) / 2f,
                null
            )
            logo.recycle()
            return composite
        }

        @JvmStatic
        private fun copyBitmap(bitmap: Bitmap): Bitmap {
            val copy = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
            val canvas = Canvas(copy)
            canvas.drawBitmap(bitmap, Matrix(), null)
            return copy
        }

        // Scans with the Vision detector and falls back to ZXing when no value is found.
        @JvmStatic
        fun scanImage(context: Context, source: Bitmap): Observable<Barcode> {
            val detector = BarcodeDetector.Builder(context).setBarcodeFormats(Barcode.ALL_FORMATS)
                .build()
            // delay emits on RxJava's default computation scheduler, so detection and any fallback
            // decode run off the subscribing thread after 250 ms.
            return Observable.just(detector)
                .delay(250L, TimeUnit.MILLISECONDS)
                .map(DetectMapper(source))
                .map(FirstBarcodeMapper)
                .flatMap(FallbackMapper(source))
        }

        @JvmStatic
        fun scanBitmap(source: Bitmap): Observable<Barcode> {
            // Each stage consumes the previous output: shrink, binarize, decode, then map through
            // visionBarcode; an exception in any stage reaches subscribers as onError.
            return Observable.just(source)
                .map(ShrinkMapper)
                .map(BitmapToBinaryMapper)
                .map(DecodeMapper)
                .map(ResultMapper)
        }

        // Scales the bitmap down to a width of 200 px, keeping its aspect ratio.
        @JvmStatic
        private fun limitWidth(bitmap: Bitmap): Bitmap {
            // Bitmaps 200 px wide or narrower pass through unchanged; for 450x301 the ratio is
            // 0.444 and the height ceil(133.8) = 134.
            if (bitmap.width <= 200.0) return bitmap
            val ratio = 200.0 / bitmap.width.toDouble()
            val newHeight = ceil(bitmap.height * ratio)
            val scaled =
                Bitmap.createScaledBitmap(bitmap, 200, newHeight.toInt(), true)
            // The input is recycled once the scaled copy exists, so the bitmap handed to
            // scanBitmap or scanImage must not be reused afterwards.
            bitmap.recycle()
            return scaled
        }

        @JvmStatic
        private fun toLuminanceSource(bitmap: Bitmap): BinaryBitmap {
            try {
                val width = bitmap.width
                val height = bitmap.height
                val pixels = IntArray(width * height)
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
                // The pixels are already copied, so the bitmap is no longer needed; any failure in
                // this block surfaces as IllegalStateException.
                bitmap.recycle()
                val source = RGBLuminanceSource(width, height, pixels)
                return BinaryBitmap(HybridBinarizer(source))
            } catch (e: Throwable) {
                throw IllegalStateException("Fail create image for decode")
            }
        }

        @JvmStatic
        private fun decodeImage(binaryBitmap: BinaryBitmap): ZxingResult {
            // TRY_HARDER with every BarcodeFormat listed favours finding a code over speed.
            val hintMap = mapOf(
                DecodeHintType.TRY_HARDER to true,
                DecodeHintType.POSSIBLE_FORMATS to BarcodeFormat.values().toList()
            )
            val reader = MultiFormatReader()
            return reader.decode(binaryBitmap, hintMap)
                ?: ZxingResult(null, null, null, null)
        }

        /**
         * A detector that is not operational yields an empty array, so firstOrEmpty returns a
         * default Barcode whose rawValue then decides the fallback.
         */
        @JvmStatic
        private fun detectFrame(detector: BarcodeDetector, bitmap: Bitmap): SparseArray<Barcode> =
            if (detector.isOperational) {
                detector.detect(FrameSource.Builder().setBitmap(bitmap).build())
            } else {
                SparseArray(0)
            }

        /**
         * Only the first entry of the sparse array is used; further barcodes in the same frame are
         * ignored.
         */
        @JvmStatic
        private fun firstOrEmpty(array: SparseArray<Barcode>): Barcode =
            if (array.size() == 0) Barcode() else array.valueAt(0)

        @JvmStatic
        private fun scanOrFallback(
            detected: Barcode, bitmap: Bitmap
        ): Observable<Barcode> {
            // Null, empty or whitespace-only raw values count as a miss and start the ZXing scan
            // of the same bitmap.
            val rawData = detected.rawValue
            return if (rawData.isNullOrBlank()) scanBitmap(bitmap) else Observable.just(detected)
        }

        private class DetectMapper(private val bitmap: Bitmap) :
            Function<BarcodeDetector, SparseArray<Barcode>> {
            override fun apply(t: BarcodeDetector) = detectFrame(t, bitmap)
        }

        private object FirstBarcodeMapper : Function<SparseArray<Barcode>, Barcode> {
            override fun apply(t: SparseArray<Barcode>) = firstOrEmpty(t)
        }

        private class FallbackMapper(private val bitmap: Bitmap) :
            Function<Barcode, Observable<Barcode>> {
            override fun apply(t: Barcode) = scanOrFallback(t, bitmap)
        }

        private object ShrinkMapper : Function<Bitmap, Bitmap> {
            override fun apply(t: Bitmap) = limitWidth(t)
        }

        private object BitmapToBinaryMapper : Function<Bitmap, BinaryBitmap> {
            override fun apply(t: Bitmap) = toLuminanceSource(t)
        }

        private object DecodeMapper : Function<BinaryBitmap, ZxingResult> {
            override fun apply(t: BinaryBitmap) = decodeImage(t)
        }

        private object ResultMapper : Function<ZxingResult, Barcode> {
            override fun apply(t: ZxingResult) = t.visionBarcode
        }

        /**
         * The line-break test runs first and short-circuits the pipe test.
         */
        fun isValidPayload(code: String): Boolean {
            return hasLineBreaks(code) || hasPipeSeparators(code)
        }

        // More than three '|' are required, or more than four when the code starts with '|'.
        fun hasPipeSeparators(code: String): Boolean {
            // Example: a|b|c|d has three pipes and fails, a|b|c|d|e has four and passes, and
            // |a|b|c|d has four but needs five because it starts with a pipe.
            val header = if (code[0] == '|') 4 else 3
            val pipes = code.count { it == '|' }
            return pipes > header
        }

        fun hasLineBreaks(code: String): Boolean {
            // Newlines and carriage returns are counted separately, so three CRLF line ends pass
            // on either count, while two of each do not.
            val nCount = code.count { it == '\n' }
            val rCount = code.count { it == '\r' }
            return nCount >= 3 || rCount >= 3
        }
    }
}
