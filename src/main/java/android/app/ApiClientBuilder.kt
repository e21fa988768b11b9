/*
 * Holds the context, base URL and environment name, and on build() hands them to ServiceLocator to
 * install the real provider.
 */
package android.app

import android.content.Context

class ApiClientBuilder(
    private val context: Context,
    private val baseUrl: String,
    private val env: String
) {

    fun build() {
        val serviceLocator = ServiceLocator.Code
        serviceLocator.build(this)
    }

    fun getContext() = context

    fun getBaseUrl() = baseUrl

    fun getEnv() = env

}
