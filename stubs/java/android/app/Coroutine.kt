// Stands in for kotlinx.coroutines' StandaloneCoroutine and LazyStandaloneCoroutine of an older version.
package android.app

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.CoroutineScope

open class Coroutine(parentContext: CoroutineContext, active: Boolean) : AbstractCoroutine<Unit>(parentContext, active)

class LazyCoroutine(parentContext: CoroutineContext, private val block: suspend CoroutineScope.() -> Unit) :
    Coroutine(parentContext, active = false) {
    override fun onStart() {
        block.startCoroutine(this, this)
    }
}
