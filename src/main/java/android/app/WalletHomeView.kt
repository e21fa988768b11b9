package android.app

/**
 * View contract for the wallet home list, its paging and its tabs.
 */
interface WalletHomeView : BaseView {
    fun showLoading()
    fun hideLoading()
    fun showWalletList()
    fun hideWalletList()
    fun showWalletItems(sof: ArrayList<AccountStatementModel>)
    fun setPageIndex(pageIndex: Int)
    fun setSelectedTab(tab: Int)
}
