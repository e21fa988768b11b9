// Stands in for Koin's Koin container of an older version (Koin 2): only its scope registry.
package android.app

class Koin {
    private val scopes = HashMap<String, KoinScope>()

    fun deleteScope(id: String) {
        synchronized(scopes) { scopes.remove(id) }
    }
}
