/*
 * Wraps a Kotlin lambda as an RxJava Consumer; accept passes every item, null included, straight
 * to it.
 */
package android.app

class InvokeFunctionConsumer(private val function: ((Any?) -> Unit)) : io.reactivex.functions.Consumer<Any> {

    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
