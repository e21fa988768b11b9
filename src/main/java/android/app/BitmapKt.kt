/*
 * Bitmap helpers that scale to a target width while keeping the aspect ratio, crop a region, or
 * encode the image as JPEG in Base64 text.
 */
package android.app

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Base64
import java.io.ByteArrayOutputStream

fun Bitmap.scaleToWidth(width: Float): Bitmap {
    // One ratio scales both axes: a width of 1080 scaled to 720 gives 0.667, so a height of 1920
    // becomes 1280.
    val ratio = width / this.width
    val matrix = Matrix()
    matrix.postScale(ratio, ratio)
    return Bitmap.createBitmap(this, 0, 0, this.width, this.height, matrix, false)
}

fun Bitmap.cropBitmap(x: Int, y: Int, width: Int, height: Int): Bitmap {
    return Bitmap.createBitmap(this, x, y, width, height)
}

fun Bitmap.compressToBase64Jpeg(quality: Int, includeDataPrefix: Boolean): String {
    val byteArrayOutputStream = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
    var base64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 2)

    if (includeDataPrefix) {
        // With the prefix, the result is a data URI that can be used directly as an image source.
        base64 = "data:image/jpeg;base64,$base64"
    }

    return base64
}
