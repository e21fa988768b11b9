// Stands in for Koin's InstanceRegistry of an older version (Koin 2): the instances of a scope.
package android.app

class InstanceRegistry {
    private val instances = HashMap<String, Any>()

    fun close() {
        instances.clear()
    }
}
