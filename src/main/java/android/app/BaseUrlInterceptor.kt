package android.app

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the calls that name an absolute URL (the face endpoints) to the configured base URL too,
 * keeping their path, so one base URL setting covers every call.
 */
class BaseUrlInterceptor(baseUrl: String) : Interceptor {
    private val base = HttpUrl.get(baseUrl)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url()
        if (url.host() == base.host() && url.port() == base.port()) return chain.proceed(request)
        val target = base.resolve(url.encodedPath().removePrefix("/"))?.newBuilder()?.encodedQuery(url.encodedQuery())?.build()
            ?: return chain.proceed(request)
        return chain.proceed(request.newBuilder().url(target).build())
    }
}
