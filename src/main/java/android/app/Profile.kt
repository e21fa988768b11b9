/*
 * Derives display text for a payment profile from abstract fields that a subclass supplies. Names,
 * titles, subtitles and the amount are chosen by null fallback or by whether type is "STD_PMT".
 * Labeled values join a label and a value with ": ". The truncated values cut each value to a
 * length parsed from a string. summaryText joins the header, details and footer with newlines.
 * Every derived property is a getter, so it is recomputed from the current abstract values on each
 * read and nothing is cached.
 */
package android.app

abstract class Profile {
    abstract val value1: String?
    abstract val value2: String?
    abstract val value3: String?
    abstract val value4: String?
    abstract val label1: String?
    abstract val label2: String?
    abstract val label3: String?
    abstract val label4: String?

    abstract val value1Raw: String?
    abstract val value2Raw: String?
    abstract val value3Raw: String?
    abstract val value4Raw: String?

    abstract val length1: String?
    abstract val length2: String?
    abstract val length3: String?
    abstract val length4: String?
    abstract val length5: String?
    abstract val length6: String?
    abstract val length7: String?
    abstract val length8: String?

    abstract val header: String?
    abstract val detail1: String?
    abstract val detail2: String?
    abstract val detail3: String?
    abstract val detail4: String?
    abstract val detail5: String?
    abstract val detail6: String?
    abstract val detail7: String?
    abstract val footer: String?

    abstract val flag1: Boolean?
    abstract val flag2: Boolean?

    val isFlag1Off: Boolean get() = flag1?.not() ?: true
    val isFlag2Off: Boolean get() = flag2?.not() ?: true
    /**
     * A null flag counts as off, so this is true unless one of the two flags is explicitly true.
     */
    val isBothFlagsOff: Boolean get() = isFlag2Off && isFlag1Off

    abstract val categoryId: String?
    abstract val type: String?
    abstract val extra1: String?
    abstract val extra2: String?

    abstract val primaryName: String?
    abstract val fallbackName: String?
    val displayName: String
        get() = primaryName ?: fallbackName ?: ""

    // Titles, subtitles and amount chosen by payment type
    abstract val defaultTitle: String?
    abstract val defaultSubtitle: String?
    abstract val defaultAmount: String?
    abstract val stdPmtTitle: String?
    abstract val stdPmtSubtitle: String?

    val typedTitle: String get() {
        // Any type other than exactly "STD_PMT", including null or a different letter case, takes
        // the default title, and a null choice becomes an empty string.
        val title = when (type) {
            "STD_PMT" -> stdPmtTitle
            else -> defaultTitle
        }
        return title ?: ""
    }

    val typedSubtitle: String get() {
        val subtitle = when (type) {
            "STD_PMT" -> stdPmtSubtitle
            else -> defaultSubtitle
        }
        return subtitle ?: ""
    }

    val typedAmount: String get() {
        return when (type) {
            "STD_PMT" -> fallbackName.toString()
            else -> defaultAmount.toString()
        }
    }

    // Provide pre-joined labeled values (label: value)
    val labeledValue1: String get() = joinLabel(label1, value1Raw)
    val labeledValue2: String get() = joinLabel(label2, value2Raw)
    val labeledValue3: String get() = joinLabel(label3, value3Raw)
    val labeledValue4: String get() = joinLabel(label4, value4Raw)

    // Convenience helpers for length handling
    fun getLength1OrDefault(default: Int): Int = length1?.toIntOrNull() ?: default
    /**
     * A null, non-numeric or out-of-range length string yields the caller's default, so "12" gives
     * 12 and "12a" gives the default.
     */
    fun getLength2OrDefault(default: Int): Int = length2?.toIntOrNull() ?: default
    fun getLength3OrDefault(default: Int): Int = length3?.toIntOrNull() ?: default
    fun getLength4OrDefault(default: Int): Int = length4?.toIntOrNull() ?: default
    fun getLength5OrDefault(default: Int): Int = length5?.toIntOrNull() ?: default
    fun getLength6OrDefault(default: Int): Int = length6?.toIntOrNull() ?: default
    fun getLength7OrDefault(default: Int): Int = length7?.toIntOrNull() ?: default
    fun getLength8OrDefault(default: Int): Int = length8?.toIntOrNull() ?: default

    // Truncated raw values (no label)
    val truncated1: String get() = truncate(value1, length1)
    val truncated2: String get() = truncate(value2, length2)
    val truncated3: String get() = truncate(value3, length3)
    val truncated4: String get() = truncate(value4, length4)

    // Truncated labeled values (label: truncatedValue), empty unless the label and value are both present
    val labeledTruncated1: String get() {
        // Uses the truncated display value rather than the raw value that labeledValue1 uses. With
        // label "Ref", value1 "ABCDEFG" and length1 "3", the result is "Ref: ABC".
        val value = truncated1
        return if (!label1.isNullOrEmpty() && value.isNotBlank()) "$label1: $value" else ""
    }
    val labeledTruncated2: String get() {
        val value = truncated2
        return if (!label2.isNullOrEmpty() && value.isNotBlank()) "$label2: $value" else ""
    }
    val labeledTruncated3: String get() {
        val value = truncated3
        return if (!label3.isNullOrEmpty() && value.isNotBlank()) "$label3: $value" else ""
    }
    val labeledTruncated4: String get() {
        val value = truncated4
        return if (!label4.isNullOrEmpty() && value.isNotBlank()) "$label4: $value" else ""
    }

    // Summary preserves order of provided details
    val summaryText: String get() {
        return buildString {
            // Each later part adds "\n" before itself, so header "A", a blank detail1 and detail2
            // "B" give "A\nB".
            if (!header.isNullOrBlank()) append(header)
            if (!detail1.isNullOrBlank()) append("\n$detail1")
            if (!detail2.isNullOrBlank()) append("\n$detail2")
            if (!detail3.isNullOrBlank()) append("\n$detail3")
            if (!detail4.isNullOrBlank()) append("\n$detail4")
            if (!detail5.isNullOrBlank()) append("\n$detail5")
            if (!detail6.isNullOrBlank()) append("\n$detail6")
            if (!detail7.isNullOrBlank()) append("\n$detail7")
            if (!footer.isNullOrBlank()) append("\n$footer")
        }
    }

    private fun joinLabel(label: String?, value: String?): String {
        // The result is empty only when both parts are null or blank. Otherwise a missing side
        // becomes empty: label "Ref" with a null value gives "Ref: ", and value " 12 " with no
        // label gives ": 12". Only the value is trimmed.
        if (label.isNullOrBlank() && value.isNullOrBlank()) return ""
        val l = label ?: ""
        val v = value ?: ""
        return "$l: ${v.trim()}"
    }

    // A missing length keeps the whole value; a malformed or non-positive one leaves it untouched
    private fun truncate(value: String?, lengthStr: String?): String {
        val v = value ?: ""
        // toInt throws on non-numeric text such as "5x" and on numbers outside the Int range, and
        // both cases fall back to the full length.
        val toTake = try {
            lengthStr?.toInt() ?: v.length
        } catch (_: NumberFormatException) {
            v.length
        }
        // take keeps at most toTake characters, so a length above the value's size returns the
        // value whole, and "abcdef" with "4" gives "abcd".
        return if (toTake > 0) v.take(toTake) else v
    }
}
