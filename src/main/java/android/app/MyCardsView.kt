/*
 * View contract that MyCardsPresenter drives while it loads cards.
 */
package android.app

interface MyCardsView: AppView{
    fun showCards(cards: List<MyCardItemModel>)
    fun showLoading()
    fun hideLoading()
}
