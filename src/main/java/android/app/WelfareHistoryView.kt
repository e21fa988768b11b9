package android.app

import java.util.ArrayList

interface WelfareHistoryView : BaseView {
    fun showProgress()
    fun hideProgress()
    fun showNetworkError()
    fun showEmptyView()
    fun setSwipeRefreshing(isRefreshing: Boolean)
    /**
     * Takes a mutable ArrayList, the same type WelfareHistoryAdapter.updateTransactions accepts.
     */
    fun showTransactions(transactions: ArrayList<Transaction>)
    fun showTabPosition(position: Int)
}
