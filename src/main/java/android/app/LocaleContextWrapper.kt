/*
 * Produces a context whose resources use a chosen language and a font scale fixed at 1, which
 * ignores the user's text size setting. The constructor is protected, so callers go through
 * wrapWithLocale.
 */
package android.app

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.LocaleList

class LocaleContextWrapper protected constructor() :
    ContextWrapper(null) {
    companion object {
        @JvmStatic
        fun wrapWithLocale(context: Context, lang: String): ContextWrapper {
            val res = context.resources
            val configuration = res.configuration
            val locale = LocaleUtil.toLocale(lang)
            // This changes the Configuration object taken from the given context's resources
            // before a new context is created from it.
            configuration.setLocale(locale)
            configuration.fontScale = 1f
            val newContext = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                    val localeList = LocaleList(locale)
                    // LocaleList.setDefault changes the default locale list for the whole process,
                    // not just for the returned context.
                    LocaleList.setDefault(localeList)
                    configuration.setLocales(localeList)
                    context.createConfigurationContext(configuration)
                }
                else -> {
                    context.createConfigurationContext(configuration)
                }
            }
            return ContextWrapper(newContext)
        }
    }
}
