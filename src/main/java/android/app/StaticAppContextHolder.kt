/*
 * Holds the application context in a static field that init sets. Calling requireAppContext before
 * any init throws UninitializedPropertyAccessException from the lateinit.
 */
package android.app

import android.content.Context

class StaticAppContextHolder {
    companion object {
        @Volatile
        private lateinit var applicationContext: Context

        @Synchronized
        fun init(context: Context) {
            applicationContext = context.applicationContext
        }

        @JvmStatic
        fun requireAppContext(): Context {
            return applicationContext
        }
    }
}
