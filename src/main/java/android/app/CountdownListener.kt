/*
 * Callback for a countdown: one call per remaining count, then a completion call.
 */
package android.app

interface CountdownListener {
    fun onTick(count: Int)
    fun onCountdownFinished()
}
