/*
 * True for a positive millisecond timestamp no more than the given seconds before now.
 */
package android.app

import java.util.Date

fun Long.isWithinSeconds(seconds: Int): Boolean {
    if (this <= 0) return false
    val diff = Date().time - this
    return diff / 1000 <= seconds
}
