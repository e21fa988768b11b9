/*
 * Adapts a Kotlin function to an RxJava Consumer by forwarding each accepted value to it.
 */
package android.app

class InvokeConsumer(private val function: ((Any?) -> Unit)) : io.reactivex.functions.Consumer<Any> {

    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
