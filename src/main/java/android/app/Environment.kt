package android.app

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Backend environments by the names ServiceLocator.configure takes; ApiFactory applies configure
 * last, after its own interceptors.
 */
enum class Environment {
    UI,
    DEV,
    DEV_ENC,
    UAT,
    PRODUCTION;

    // Only the plain development environments log their traffic.
    fun configure(builder: OkHttpClient.Builder) {
        if (this == UI || this == DEV) {
            builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
        }
    }
}
