/*
 * True for a ten-character string whose first character is zero.
 */
package android.app

fun String.isMobileNumber(): Boolean {
    return this.isNotBlank() && this.length == 10 && "0" == this.take(1)
}
