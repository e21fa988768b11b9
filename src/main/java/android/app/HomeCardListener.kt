package android.app

/**
 * Clicks on the menus of the home card (HomeCardView).
 */
interface HomeCardListener {
    fun onWelfareClick()
    fun onCardlessClick()
    fun onTravelCardClick()
    fun onThungngernClick()
}
