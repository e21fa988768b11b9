/*
 * Builds the Retrofit and OkHttp stack for an environment name and base URL. createRetrofit takes
 * the client from createClient, adds a BaseUrlInterceptor on a copy of it, and plugs in RxJava2
 * call adapters and lenient Gson. createClient maps the name through parseEnv, adds encryption
 * only where isProductionEnv holds, then a TimeoutInterceptor, and lets the Environment adjust the
 * builder last.
 */
package android.app

import android.content.Context
import android.os.Build
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiFactory {

    fun createRetrofit(context: Context, env: String, baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .client(createClient(context, env).newBuilder().addInterceptor(BaseUrlInterceptor(baseUrl)).build())
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .build()
    }

    fun createClient(context: Context, envName: String): OkHttpClient {
        // Created but never attached to the client
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)

        return OkHttpClient.Builder()
            .connectionSpecs(createConnectionSpecs())
            .connectTimeout(30, TimeUnit.SECONDS)
            .also { builder ->

                val env = parseEnv(envName)

                // Any environment other than UI or DEV counts here; for example an unknown name
                // such as "qa" falls back to DEV_ENC in parseEnv and so gets the
                // EncryptionInterceptor.
                if (isProductionEnv(env)) {
                    builder
                        .addInterceptor(EncryptionInterceptor(CryptoService(context)))
                }

                builder
                    .addInterceptor(TimeoutInterceptor())

                // Runs after both interceptors are added, so the environment's own settings are
                // applied on top of the shared ones.
                env.configure(builder)

            }
            .build()
    }

    fun createCertificatePinner() =
        CertificatePinner.Builder()
            .add("www.service.example","sha256/9lZg/NFYWWDmx9iAxtqX8jt7i3PlwpNZJGi0bkRGOR8=" )
            .add("www.service.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=")
            .add("www.service.example","sha256/du6FkDdMcVQ3u8prumAo6t3i3G27uMP2EOhR8R0at/U=" )
            .add("www.service.example", "sha256/N/AUuClvC6fn6djEihjWIFhDEznZsn32qYWrS5jmScM=")
            .add("www.service.example", "sha256/TDi0zUpEVNQ1qguJ6yLuOrskGu9S6B9ZcpA+X5S0GEc=")
            .build()

    /**
     * Above Android N the stock MODERN_TLS spec is used; on N and older it is widened to every TLS
     * version and cipher suite the platform enables. CLEARTEXT is in both lists, so plain HTTP is
     * allowed.
     */
    fun createConnectionSpecs() =
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            arrayListOf(
                ConnectionSpec.CLEARTEXT,
                ConnectionSpec.MODERN_TLS
            )
        } else arrayListOf(
            ConnectionSpec.CLEARTEXT,
            ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .allEnabledTlsVersions()
                .allEnabledCipherSuites()
                .build()
        )

    fun parseEnv(env: String) =
        try {
            // Enum.valueOf needs the exact constant name, so "dev" in lower case also falls back
            // to DEV_ENC.
            Environment.valueOf(env)
        } catch (e: IllegalArgumentException) {
            Environment.DEV_ENC
        }

    fun isProductionEnv(env: Environment): Boolean = env !in arrayOf(
        Environment.UI,
        Environment.DEV
    )

}
