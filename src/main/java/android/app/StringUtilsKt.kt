/*
 * Null-tolerant text helpers: emptiness checks, a callback that runs only on non-empty text, a
 * three-part numeric version test and removal of zero-width spaces.
 */
package android.app

fun CharSequence?.isNotNullOrEmpty(): Boolean =
    !isNullOrEmpty()

fun CharSequence?.ifNotEmpty(block: (CharSequence) -> Unit) {
    (this ?: "").let {
        if (it.isNotEmpty()) {
            block(it)
        }
    }
}

// True for three dot-separated numeric parts, e.g. "1.2.3".
fun CharSequence?.isVersionNumber(): Boolean {
    if (isNullOrEmpty()) return false
    val validLength = 3
    val occur = this.count { it == '.' }
    if (occur != (validLength - 1)) return false
    // Every part must be one or more digits, so "1..3" and "1.2.a" fail.
    return this.split(".").all { it.notMatches(Regex("[0-9]+")) == false }
}

fun CharSequence?.isNotVersionNumber(): Boolean =
    !isVersionNumber()

fun CharSequence.notMatches(regex: Regex): Boolean =
    !regex.matches(this)

fun CharSequence.removeZeroWidthSpace(): String =
    this.replace(Regex("(\u200B)"), "")
