// Stands in for kotlinx.coroutines' internal JobNode of an older version: a completion handler bound to its job.
package android.app

import kotlinx.coroutines.Job

abstract class JobNode<out J : Job>(@JvmField val job: J) {
    abstract fun invoke(cause: Throwable?)
}
