/*
 * Serves the ApiProvider calls from one Retrofit instance, a NetworkInfo and a DeviceIdentity, all
 * made from the builder's values at construction. changeEnv replaces env and the Retrofit
 * instance, while network and deviceIdentity are kept.
 */
package android.app

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import retrofit2.Retrofit

class ApiProviderImpl(builder: ApiClientBuilder) : ApiProvider {

    private val context = builder.getContext()

    private var retrofit: Retrofit

    init {
        retrofit = ApiFactory.createRetrofit(builder.getContext(), builder.getEnv(), builder.getBaseUrl())
    }

    private val network = NetworkInfo.createNetworkInfo(builder.getContext())

    private val deviceIdentity = DeviceIdentity(network)

    private var env: String = builder.getEnv()

    override fun getContext() = context

    override fun getEnv() = env

    override fun getTimestamp() =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", LocaleHolder.thaiLocale).format(Date())

    /**
     * Draws size characters from the 62 letters and digits; a size of zero or less gives an empty
     * string.
     */
    override fun randomString(size: Int): String {
        val chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray()
        val random = Random()
        return StringBuilder()
            .also { builder ->
                (0 until size).forEach { _ ->
                    builder.append(
                        chars[random.nextInt(chars.size)]
                    )
                }
            }.toString()
    }

    override fun changeEnv(baseUrl: String, env: String) {
        // env is set first because the next line reads it back through getEnv().
        this.env = env
        retrofit = ApiFactory.createRetrofit(context, getEnv(), baseUrl)
    }

    override fun <T> createService(clazz: Class<T>): T = retrofit.create(clazz)

    /**
     * Joins the secondary, primary and tertiary labels with commas and drops every "|" from the
     * result, so labels "a|b", "c" and "d" give "ab,c,d".
     */
    override fun getClientInfo(): String {
        return network.run {
            "${getSecondaryLabel()},${getPrimaryLabel()},${getTertiaryLabel()}"
                .replace("|", "")
        }
    }

    override fun getAppId() = deviceIdentity.getAppId()

    override fun getUuid() = deviceIdentity.getUuid()

}
