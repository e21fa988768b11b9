package android.app

/**
 * Callback for a scope
 */
interface ScopeCallback {
    /**
     * On scope close
     */
    fun onClose(scope: KoinScope)
}
