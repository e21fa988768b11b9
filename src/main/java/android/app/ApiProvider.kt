/*
 * Defines the calls ServiceLocator forwards, served by ApiProviderImpl once built and by
 * NotBuiltApiProvider before that.
 */
package android.app

import android.content.Context

interface ApiProvider {

    fun getContext(): Context

    fun getTimestamp(): String

    fun randomString(size: Int): String

    fun <T> createService(clazz: Class<T>): T

    fun changeEnv(baseUrl: String, env: String)

    fun getClientInfo(): String

    fun getAppId(): String

    fun getUuid(): String

    fun getEnv(): String

}
