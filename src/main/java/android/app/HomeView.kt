package android.app

/**
 * Implementers must accept null for any item in updateBottomNav and decide what it means.
 */
interface HomeView {

    fun onNavShown()

    fun onNavHidden()

    /**
     * Shows Bottom Navigation Bar Menu Button
     */
    fun showBottomNavButtonView(show: Boolean = true)

    /**
     * Updates Bottom Navigation visibility states per item
     *
     * @param cards: cards item visibility state
     * @param dashboard: dashboard item visibility state
     * @param more: more item visibility state
     */
    fun updateBottomNav(cards: Boolean?, dashboard: Boolean?, more: Boolean?)

    /**
     * Changes the item selection of Bottom Navigation
     */
    fun selectBottomNavItem(index: Int)


}
