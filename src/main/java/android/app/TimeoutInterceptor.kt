/*
 * Applies per-call timeouts declared with @Timeout on a Retrofit interface method. The Invocation
 * tag identifies the method, and its annotation value sets connect, read and write timeouts in
 * seconds for this chain only. Calls without the tag or the annotation proceed with the client's
 * defaults.
 */
package android.app

import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import java.io.IOException
import java.util.concurrent.TimeUnit

class TimeoutInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val invocation = request.tag(Invocation::class.java)

        invocation?.let {
            val annotation =
                it.method().getAnnotation(Timeout::class.java) ?: return chain.proceed(request)
            return chain.withConnectTimeout(annotation.timeout, TimeUnit.SECONDS)
                .withReadTimeout(annotation.timeout, TimeUnit.SECONDS)
                .withWriteTimeout(annotation.timeout, TimeUnit.SECONDS)
                .proceed(request)
        }

        return chain.proceed(request)
    }
}
