package android.app

// Keeps the first headLength and the last tailLength UTF-8 bytes, joined by joiner.
// With charBased, one char less is kept on each side, taken from the original string.
fun String.trimAsUtf8(
    headLength: Int,
    tailLength: Int,
    joiner: String = "...",
    charBased: Boolean = true
): String {
    val bytes = toByteArray(Charsets.UTF_8)
    val headBytes = bytes.take(headLength).toByteArray()
    val tailBytes = bytes.takeLast(tailLength).toByteArray()
    val headText = String(headBytes, Charsets.UTF_8)
    val tailText = String(tailBytes, Charsets.UTF_8)
    return if (charBased) {
        // A cut inside a character decodes to a replacement char, and the -1 drops it: "héllo"
        // with headLength 2 gives "h". A count that would fall below zero is kept at zero,
        // because take rejects a negative count.
        take((headText.length - 1).coerceAtLeast(0)) + joiner + takeLast((tailText.length - 1).coerceAtLeast(0))
    } else {
        headText + joiner + tailText
    }
}

val String.utf8Length: Int
    get() = toByteArray(Charsets.UTF_8).size
