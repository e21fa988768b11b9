package android.app

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import java.util.Date

/**
 * Date conversions between the server's patterns and the Thai display patterns.
 */
object ThaiDateConfig {

    val dateUtil: ThaiDateConfig
        get() = this

    /**
     * Parses value with inPattern and prints it with outPattern in the Thai locale. Text that does
     * not parse gives "".
     */
    fun convertDate(inPattern: String, value: String, outPattern: String): String {
        return try {
            DateTimeFormat.forPattern(inPattern).parseDateTime(value)
                    .toString(DateTimeFormat.forPattern(outPattern).withLocale(LocaleHolder.thaiLocale))
        } catch (e: IllegalArgumentException) {
            ""
        }
    }

    fun formatServerDateTime(inPattern: String, value: String, outPattern: String) = convertDate(inPattern, value, outPattern)

    fun formatDate(inPattern: String, value: String, outPattern: String) = convertDate(inPattern, value, outPattern)

    fun formatWithPattern(inPattern: String, value: String, outPattern: String) = convertDate(inPattern, value, outPattern)

    fun convertDateFormat(inPattern: String, value: String, outPattern: String) = convertDate(inPattern, value, outPattern)

    fun today(): LocalDate = LocalDate.now()

    fun currentDate(): Date = Date()

    fun currentYearMonth(): String = today().toString("yyyyMM")
}
