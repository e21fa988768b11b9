/*
 * Pages one calendar month of an account's statement into a view. refresh clears the state and
 * asks the view for a page, and the view is expected to call fetchStatement in return. The
 * response handler appends the new rows, publishes the growing list and stores the cursor for the
 * next request. cursor and statements carry over between calls, so refresh must run before
 * switching month or account.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import org.joda.time.DateTime

open class AccountStatementPresenter(view: AccountStatementView,
    statementService: TransactionHistoryUseCase? = null): BasePresenter<AccountStatementView>(view) {
  private val datePattern = "yyyyMMdd"
  /**
   * Sequence position sent with the next request; zero starts from the first page, and it returns
   * to zero once paging ends.
   */
  private var cursor = 0
  private val statements = ArrayList<AccountStatementModel>()
  /**
   * Built on first use, so a test can pass statementService, and ServiceFactory is only reached
   * when none is given.
   */
  private val service by lazy { statementService ?: ServiceFactory.accountStatementService() }

  companion object

  fun refresh() {
    cursor = 0
    statements.clear()
    view.showEmptyView()
    view.requestNextPage()
  }

  fun loadMore() {
    if (view.hasMorePages())
      view.requestNextPage()
  }

  fun fetchStatement(accountId: String, month: Int) {
    fetchStatement(createRequest(accountId, month))
  }

  fun createRequest(accountId: String, month: Int): GetAccountStatementRequestModel {
    // The month counts back from today: with month 1 in March the interval is February, and the
    // start and end dates are its first and last days in yyyyMMdd.
    val interval = DateTime.now().minusMonths(month).dayOfMonth()
    val startDate = interval.withMinimumValue().toString(datePattern)
    val endDate = interval.withMaximumValue().toString(datePattern)
    return GetAccountStatementRequestModel(accountId, startDate, endDate, cursor)
  }

  fun fetchStatement(body: GetAccountStatementRequestModel) {
    view.setLoading(false)

    service.setBody(body).subscribeWithFragmentCallbacks(view.stateSubject,
        this::handleStatementResponse, this::handleStatementError)
  }

  private fun handleStatementResponse(response: GetAccountStatementResponseModel) {
    val list = response.accountStatements

    if (list.isNullOrEmpty()) {
      if (statements.isEmpty()) view.showEmptyView()
      view.setPaginated(false)
      this.cursor = 0
    } else {
      val items = ArrayList(list)
      statements.addAll(items)
      publishStatements(statements)

      // A moreFlg other than 0 or 1 leaves both cursor and the paginated flag as they were.
      when (response.moreFlg) {
        1 -> {
          this.cursor = response.lastSeqID ?: 0
          view.setPaginated(true)
        }
        0 -> {
          view.setPaginated(false)
          this.cursor = 0
        }
      }
    }

    view.dismissProgress()
    view.setLoading(true)
  }

  private fun publishStatements(list: ArrayList<AccountStatementModel>) {
    view.showStatements(list)
    view.setViewState(1)
  }

  private fun handleStatementError(e: ServiceException) {
    view.setViewState(0)
    view.showErrorView()
    view.dismissProgress()
    view.setLoading(true)
  }
}
