/*
 * Maps a language code to a Locale: Thai for "th" in any case, US otherwise.
 */
package android.app

import java.util.Locale

class LocaleUtil {
    companion object {
        @JvmStatic
        fun toLocale(lang: String): Locale {
            return if (lang.equals("th", true)) {
                Locale("th", "TH")
            } else {
                Locale.US
            }
        }
    }
}
