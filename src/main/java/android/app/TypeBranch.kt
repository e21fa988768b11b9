/*
 * Runs one of two optional callbacks depending on a type string. The setters return the same
 * instance, so both callbacks can be chained before dispatch is called.
 */
package android.app

class TypeBranch(private val type: String? = null) {
    private var onMatchAction: (() -> Unit)? = null
    private var onMismatchAction: (() -> Unit)? = null

    fun onMatch(action: (() -> Unit)?) = apply { this.onMatchAction = action }
    fun onMismatch(action: (() -> Unit)?) = apply { this.onMismatchAction = action }

    fun dispatch() {
        // Only "P" and "F" count as a match. Null or any other value, including lowercase, runs
        // the mismatch action, and an unset action means nothing runs.
        when (type) {
            "P", "F" -> onMatchAction?.invoke()
            else -> onMismatchAction?.invoke()
        }
    }
}
