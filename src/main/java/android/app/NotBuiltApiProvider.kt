/*
 * Stands in as ServiceLocator's provider until build() runs: every ApiProvider call, changeEnv
 * included, throws a new IllegalStateException telling the caller to call build() first.
 */
package android.app

import android.content.Context

class NotBuiltApiProvider : ApiProvider {

    override fun getContext(): Context = throw createNotBuiltError()

    override fun getTimestamp(): String = throw createNotBuiltError()

    override fun randomString(size: Int): String = throw createNotBuiltError()

    override fun <T> createService(clazz: Class<T>): T = throw createNotBuiltError()

    override fun changeEnv(baseUrl: String, env: String) {
        throw createNotBuiltError()
    }

    override fun getClientInfo(): String = throw createNotBuiltError()

    override fun getAppId(): String = throw createNotBuiltError()

    override fun getUuid(): String = throw createNotBuiltError()

    override fun getEnv(): String = throw createNotBuiltError()

    /**
     * A new exception per call, so each stack trace points at the call that came too early.
     */
    private fun createNotBuiltError(): Throwable = IllegalStateException(
        "Data module is not built." +
                " Please call build() and wait the initialisation finishes."
    )

}
