/*
 * Supplies one shared Thai-Thailand Locale, used for formatting request timestamps.
 */
package android.app

import java.util.Locale

object LocaleHolder {

    private val THAI_LOCALE = Locale("th", "TH")

    val thaiLocale
        get() = THAI_LOCALE

}
