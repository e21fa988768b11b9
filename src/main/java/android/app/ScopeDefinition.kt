/*
 * Holds the definitions created for one scope qualifier and releases their instances against a
 * scope; two definitions count as equal by qualifier alone.
 */
package android.app

class ScopeDefinition(
        val qualifier: Qualifier,
        private val definitions: HashSet<BeanDefinition<*>>
) {
    /**
     * Release definitions instances
     */
    fun releaseInstances(scope: KoinScope) {
        definitions.forEach {
            // Definitions without an instance factory are skipped.
            it.instanceFactory?.release(InstanceContext(scope = scope))
        }
    }

    /**
     * The definitions set is ignored here, so two definitions with the same qualifier but
     * different contents are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScopeDefinition) return false

        if (qualifier != other.qualifier) return false

        return true
    }

    override fun hashCode(): Int {
        return qualifier.hashCode()
    }

    override fun toString(): String {
        return "ScopeDefinition(qualifier=$qualifier)"
    }
}
