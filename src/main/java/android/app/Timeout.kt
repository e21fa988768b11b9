/*
 * Runtime-retained function annotation; TimeoutInterceptor reads its value as seconds for connect,
 * read and write timeouts.
 */
package android.app

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Timeout(
    val timeout: Int
)
