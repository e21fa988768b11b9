/*
 * Gives the current time and formats date strings for the Asia/Bangkok time zone. When the session
 * language is "th" it formats with the Thai locale and the Buddhist calendar, and otherwise with
 * the US locale. Language codes are lowercased before the check, so "TH" also counts as Thai.
 */
package android.app

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.chrono.BuddhistChronology
import org.joda.time.format.DateTimeFormat

class LocalizedDateTimeUtils {

    companion object {

        /**
         * Created once, on first use, and shared by every method below that reads the current
         * time.
         */
        private val appTimeZone: TimeZone by lazy { TimeZone.getTimeZone("Asia/Bangkok") }
        private val thaiLocale = Locale("th", "TH")

        @JvmStatic
        fun nowDate(): Date = Calendar.getInstance().also { it.timeZone = appTimeZone }.let { Date(it.timeInMillis) }

        @JvmStatic
        fun nowDateTime(): DateTime = Calendar.getInstance().also { it.timeZone = appTimeZone }.let { DateTime(it.timeInMillis) }

        @JvmStatic
        fun currentYearMonth(): String {
            // The formatter takes the calendar's Bangkok zone, so the month is Bangkok's. At 18:00
            // UTC on a month's last day it is already 01:00 of the next month in Bangkok, so the
            // next month is returned. Locale.US keeps the digits Western.
            return Calendar.getInstance()
                .also { it.timeZone = appTimeZone }
                .let { SimpleDateFormat("yyyyMM", Locale.US).also { f -> f.timeZone = it.timeZone }.format(it.time) }
        }

        @JvmStatic
        fun formatServerDateTime(serverTimeFormat: String, serverDateTime: String, displayPattern: String): String =
            try {
                // A pattern that does not match, or an invalid pattern, throws
                // IllegalArgumentException, and the method returns "". In the Thai branch a
                // Gregorian year Y is shown as Y + 543.
                DateTimeFormat.forPattern(serverTimeFormat).parseDateTime(serverDateTime).let { dateTime ->
                    when (AppSession.getDefaultLanguage().lowercase(Locale.getDefault())) {
                        "th" -> dateTime.withChronology(BuddhistChronology.getInstance()).toString(displayPattern, thaiLocale)
                        else -> dateTime.toString(displayPattern, Locale.US)
                    }
                }
            } catch (e: IllegalArgumentException) {
                ""
            }

        @JvmStatic
        fun formatTimestamp(timestamp: Long, displayPattern: String, timeZone: DateTimeZone): String =
            AppSession.getDefaultLanguage().lowercase(Locale.getDefault()).let { lang ->
                val locale = when (lang) {
                    "th" -> thaiLocale
                    else -> Locale.US
                }
                // The Buddhist chronology is applied in every language; only the locale depends on
                // the language.
                DateTime(timestamp).withChronology(BuddhistChronology.getInstance(timeZone)).toString(displayPattern, locale)
            }
    }
}
