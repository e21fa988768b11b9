package android.app

/**
 * Callbacks the statement presenter drives for empty, error and list states, paging and loading.
 */
interface AccountStatementView : BaseView {
  fun showErrorView()
  fun showEmptyView()
  fun hasMorePages(): Boolean
  fun requestNextPage()
  fun dismissProgress()
  fun setPaginated(paginated: Boolean)
  fun setLoading(loading: Boolean)
  fun showStatements(statements: ArrayList<AccountStatementModel>)
  fun setViewState(state: Int)
}
