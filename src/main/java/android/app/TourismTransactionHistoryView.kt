/*
 * Callbacks the tourism history presenter drives, plus getTransactionType, which supplies the
 * label shown on every benefit row.
 */
package android.app

interface TourismTransactionHistoryView : BaseView {
  fun dismissProgress()
  fun showEmptyView()
  fun showErrorView()
  fun hasMorePages(): Boolean
  fun requestNextPage()
  fun getTransactionType(): String
  fun setPaginated(paginated: Boolean)
  fun setLoading(loading: Boolean)
  fun showTransactions(transactions: ArrayList<TransactionHistoryModel>)
  fun setViewState(state: Int)
}
