/*
 * String cleanup and conversion helpers, plus byte-to-hex conversion and error logging through
 * Timber.
 */
package android.app

import java.math.BigDecimal

fun String.removeComma(): String = this.replace(",", "")
fun String.removeDash(): String = this.replace("-", "")
fun String.removeWhiteSpace(): String = this.replace("\\s+".toRegex(), "")

/**
 * Parses through Double after stripping commas: 1,234.50 becomes 1234.5, empty text becomes zero,
 * and non-numeric text throws NumberFormatException.
 */
fun String.toBigDecimalOrZero(): BigDecimal = this.removeComma().let { s ->
    if (s.isNotEmpty()) BigDecimal.valueOf(s.toDouble()) else null
} ?: BigDecimal.ZERO

fun ByteArray.toHex(): String {
    val hexArray = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
    val arr = CharArray(this.size * 2)
    for (i in indices) {
        // Masking lifts negative bytes into 0..255, so -1 gives FF and 10 gives 0A. An empty array
        // gives an empty string.
        val value = this[i].toInt() and 255
        arr[i * 2] = hexArray[value ushr 4]
        arr[i * 2 + 1] = hexArray[value and 0x0F]
    }
    return String(arr)
}

// Logs the text as an error.
fun String.logE() = timber.log.Timber.e(this)
