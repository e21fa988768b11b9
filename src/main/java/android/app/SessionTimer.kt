/*
 * Holds one start timestamp and reports whether five minutes have passed since it was set. clear
 * resets it to the unstarted state.
 */
package android.app

object SessionTimer {
    private var startTime: Long? = null

    fun start() {
        startTime = System.currentTimeMillis()
    }

    fun startIfNotStarted() {
        if (startTime == null) {
            start()
        }
    }

    /**
     * An unstarted timer counts as valid. Once started at time t, it stays valid through t +
     * 300000 ms inclusive.
     */
    fun isValid(): Boolean {
        return startTime?.let {
            System.currentTimeMillis() - it <= 5 * 60 * 1000 // 5 นาที
        } ?: true
    }

    fun clear() {
        startTime = null
    }
}
