package android.app

/**
 * Keeps the Java signatures free of wildcard types.
 */
@JvmSuppressWildcards
class FunctionAdapter3<T, R>(private val function: (T) -> R) : ezp<T, R> {
    /**
     * Calls the wrapped lambda unchanged.
     */
    override fun apply(t: T): R = function(t)
}
