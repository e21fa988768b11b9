/*
 * Defines the welfare history screen's operations: progress, empty and network-error states,
 * transaction list, swipe toggling and tab selection.
 */
package android.app

import java.util.ArrayList

interface WelfareHistoryView : BaseView {
    fun dismissProgress()
    fun showNoStatementLabel()
    fun showNetworkError()
    fun reloadHistory()
    fun setSwipeEnabled(enabled: Boolean)
    fun showTransactions(transactions: ArrayList<Transaction>)
    fun showTabPosition(position: Int)
}
