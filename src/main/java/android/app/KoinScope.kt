package android.app

import kotlin.synchronized

/**
 * Koin Scope
 * @param id - id of the scope
 * @property isRoot - if scope is root
 * @property koin - Koin instance
 * @property instanceRegistry - instance registry
 * @property definition - scope definition
 */
class KoinScope(private val id: String, private val isRoot: Boolean, private val koin: Koin) {
    private val instanceRegistry = InstanceRegistry()
    private var definition: ScopeDefinition? = null
    private val closeCallbacks = arrayListOf<ScopeCallback>()

    /**
     * Close resources
     */
    fun close() {
        // The lock keeps a second close of this scope from running its callbacks, release and
        // registry close at the same time.
        synchronized(this) {
            if (LoggerProvider.logger.isAt(Level.DEBUG)) LoggerProvider.logger.info("closing scope:'$id'")
            // Callbacks run before instances are released and the registry closed; clearing them
            // means a later close will not fire them again.
            closeCallbacks.forEach { it.onClose(this) }
            closeCallbacks.clear()

            definition?.releaseInstances(this)

            instanceRegistry.close()
            // The scope is removed from koin only after its own resources are closed.
            koin.deleteScope(id)
        }
    }

    override fun toString(): String = "Scope[id:'$id'${",set:'${definition?.qualifier}'"}]"

    /**
     * Identity is id, root flag and koin only; definition and registry are ignored, and hashCode
     * uses the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KoinScope) return false

        if (id != other.id) return false
        if (isRoot != other.isRoot) return false
        if (koin != other.koin) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (if (isRoot) 1 else 0)
        result = 31 * result + koin.hashCode()
        return result
    }
}
