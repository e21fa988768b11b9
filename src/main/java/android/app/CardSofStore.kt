/*
 * Keeps source-of-fund entries for the types AC, WF and TC in the session object, and reads them
 * through findByKey. save replaces the whole stored list, and remove rewrites the list without the
 * given type. Lookups and removals swallow every exception, so a missing list or a missing type
 * reads as null or does nothing.
 */
package android.app

object CardSofStore {
    val instance: CardSofStore get() = this

    /**
     * The cast runs on first access and throws ClassCastException if the session is not a
     * CustomerPrefs.
     */
    private var cache = AppSession.getSessionOrCreate() as CustomerPrefs

    /**
     * An entry counts as available only when it exists and its sourceOfFund is neither null nor
     * empty.
     */
    fun isAcAvailable(): Boolean = getAcSof()?.sourceOfFund.isNotNullOrEmpty()
    fun isWfAvailable(): Boolean = getWfSof()?.sourceOfFund.isNotNullOrEmpty()
    fun isTcAvailable(): Boolean = getTcSof()?.sourceOfFund.isNotNullOrEmpty()

    fun hasAnySof(): Boolean = isAcAvailable() || isWfAvailable() || isTcAvailable()

    fun getAcSof(): SourceOfFundModel? = findByKey("AC")
    fun getWfSof(): SourceOfFundModel? = findByKey("WF")
    fun getTcSof(): SourceOfFundModel? = findByKey("TC")

    fun save(sofList: List<SourceOfFundModel>) {
        clear()
        cache.saveSourceOfFunds(sofList)
    }

    fun findByKey(key: String): SourceOfFundModel? {
        return try {
            // first throws NoSuchElementException when no entry has the type, and the catch turns
            // that into null. When a type appears more than once, the earliest entry is returned.
            cache.getSourceOfFunds()?.first { it.sourceOfFundType == key }
        } catch (_: Exception) {
            null
        }
    }

    fun remove(key: String) {
        try {
            // A null stored list skips the save, so nothing is cleared.
            cache.getSourceOfFunds()
                ?.filter { it.sourceOfFundType != key }
                ?.let { save(it) }
        } catch (_: Exception) {
        }
    }

    fun clear() {
        cache.deleteSourceOfFunds()
    }
}
