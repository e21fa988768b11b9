/*
 * Holds the single process-wide ApiProvider behind calls on its companion object. It starts as
 * NotBuiltApiProvider, so calls throw until build() replaces it with an ApiProviderImpl made from
 * a builder given by createBuilder or configure. The other methods, alias names included, forward
 * to the current provider.
 */
package android.app

import android.content.Context

class ServiceLocator {

    companion object Code {

        @Volatile
        private var provider: ApiProvider = NotBuiltApiProvider()

        @Synchronized
        fun createBuilder(context: Context, baseUrl: String, env: String) =
            ApiClientBuilder(context, baseUrl, env)

        fun build(builder: ApiClientBuilder) {
            // Construction runs synchronously, creating the Retrofit client and NetworkInfo before
            // the assignment; callers see the old provider until it finishes.
            provider = ApiProviderImpl(builder)
        }

        fun changeEnv(baseUrl: String, env: String) {
            provider.changeEnv(baseUrl, env)
        }

        fun getEnv(): String = provider.getEnv()

        fun getContext(): Context = provider.getContext()

        fun getTimestamp(): String = provider.getTimestamp()

        fun randomString(size: Int): String = provider.randomString(size)

        fun getClientInfo(): String = provider.getClientInfo()

        fun getAppId(): String = provider.getAppId()

        fun getUuid(): String = provider.getUuid()

        fun <T> createService(clazz: Class<T>): T = provider.createService(clazz)

        // Called from Application.onCreate, when the initial application is already set.
        fun configure(baseUrl: String, env: String) = createBuilder(AppGlobals.getInitialApplication(), baseUrl, env).build()

        val instance: Code get() = this

        fun <T> create(clazz: Class<T>): T = createService(clazz)

        fun <T> service(clazz: Class<T>): T = createService(clazz)

        fun <T> getService(clazz: Class<T>): T = createService(clazz)

        fun <T> get(clazz: Class<T>): T = createService(clazz)

        fun appContext(): Context = getContext()

        fun getEnvironment(): String = getEnv()

        fun getRequestDateTime(): String = getTimestamp()

        fun generateRandomId(size: Int): String = randomString(size)

        fun getIpAddress(): String = getClientInfo()

        fun getUuId(): String = getUuid()

        /**
         * Reads the context through the provider first, so it also throws before build().
         */
        fun getDeviceId(): String = ChainedDeviceIdProvider.getDeviceId(getContext())

        fun getFallbackId(): String = getUuid()

    }

}
