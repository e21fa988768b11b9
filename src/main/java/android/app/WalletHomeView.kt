/*
 * Declares wallet home screen operations: refresh indicators, statement list, paging and tab
 * selection.
 */
package android.app

interface WalletHomeView : BaseView {
    fun clearStatement()
    fun registerGWalletDevice()
    fun startRefreshing()
    fun stopRefreshing()
    fun showWalletItems(sof: ArrayList<AccountStatementModel>)
    fun setPageIndex(pageIndex: Int)
    fun setSelectedTab(tab: Int)
}
