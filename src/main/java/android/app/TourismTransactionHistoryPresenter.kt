/*
 * Loads one month of either account statements or benefit transactions, chosen by dropdownId, and
 * shows both as TransactionHistoryModel rows. Each handler converts the server rows, appends them
 * to the shared transactions list and passes the whole list to the view. Only the statement path
 * pages: cursor is sent with each statement request and updated from the response. reset clears
 * the cursor and the list and asks the view for a fresh page.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class TourismTransactionHistoryPresenter(
  view: TourismTransactionHistoryView,
  private val accountStatementService: TransactionHistoryUseCase = ServiceFactory.accountStatementService(),
  private val benefitTransactionHistoryService: SubmitDetailsUseCase = ServiceFactory.benefitTransactionHistoryService(),
  private val prefs: CustomerPrefs = AppSession.getSessionOrCreate()
) : BasePresenter<TourismTransactionHistoryView>(view) {
  private var cursor = 0
  private val datePattern = "yyyyMMdd"
  /**
   * Read once at construction, so a later language change only takes effect in a new presenter.
   */
  private val language = prefs.getLanguage()
  private val isoDatePattern = "yyyy-MM-dd HH:mm:ss.SSS"
  private val timestampFormatter = DateTimeFormat.forPattern("yyyyMMdd HH:mm:ss")
  private val slashTimestampFormatter = DateTimeFormat.forPattern("dd/MM/yyyy HH:mm:ss")
  private val transactions = ArrayList<TransactionHistoryModel>()

  companion object

  fun loadTransactions(citizenId: String, accountNo: String, dropdownId: String, month: Int) {
    val now = DateTime.now()
    val from = now.minusMonths(month).dayOfMonth()
    val startDate = from.withMinimumValue().toString(datePattern)
    val endDate = from.withMaximumValue().toString(datePattern)

    // Called before dropdownId is checked, so an id other than the two handled still makes this
    // call but starts no request.
    view.setLoading(false)
    // "1": account statement, "2": benefit transaction history
    when (dropdownId) {
      "1" -> {
        accountStatementService.setBody(
            GetAccountStatementRequestModel(accountNo, startDate, endDate, cursor))
            .subscribeWithFragmentCallbacks(view.stateSubject,
                this::handleStatementResponse, this::handleError)
      }

      "2" -> {
        benefitTransactionHistoryService.setCitizenId(citizenId)
            .setLastName(startDate)
            .setBirthDate(endDate)
            .subscribeWithFragmentCallbacks(view.stateSubject,
                this::handleBenefitResponse, this::handleError)
      }
    }
  }

  private fun handleStatementResponse(response: GetAccountStatementResponseModel) {
    val list = response.accountStatements

    // An empty page shows the empty view but keeps any rows already in transactions, and ends
    // paging.
    if (list.isNullOrEmpty()) {
      view.dismissProgress()
      view.setLoading(true)
      view.showEmptyView()
      view.setPaginated(false)
      this.cursor = 0
    } else {
      val items = list.map { toTransactionItem(it) }
      transactions.addAll(items)
      view.showTransactions(transactions)
      view.setViewState(1)

      // Only moreFlg 1 keeps paging, and lastSeqID becomes the next cursor, or zero when it is
      // absent; values other than 0 and 1 change neither.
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

      view.dismissProgress()
      view.setLoading(true)
    }
  }

  private fun handleBenefitResponse(response: GetBenefitTransactionHistoryResponseModel) {
    val list = response.benUsageTxnList

    // Benefit results are never paged, so this handler leaves cursor and the paginated flag
    // untouched.
    if (list.isNullOrEmpty()) {
      view.dismissProgress()
      view.setLoading(true)
      view.showEmptyView()
    } else {
      val items = list.map { toBenefitItem(it) }
      transactions.addAll(items)

      view.showTransactions(transactions)
      view.setViewState(1)

      view.dismissProgress()
      view.setLoading(true)
    }
  }

  private fun handleError(e: ServiceException) {
    view.dismissProgress()
    // This one error code is shown like an empty result instead of an error, and the view state is
    // not set to 0.
    if (e.errorCode == "0001") {
      view.showEmptyView()
      view.setLoading(true)
    } else {
      view.setViewState(0)
      view.showErrorView()
      view.setLoading(true)
    }
  }

  fun reset() {
    cursor = 0
    transactions.clear()
    view.showEmptyView()
    view.requestNextPage()
  }

  fun loadMore() {
    if (view.hasMorePages())
      view.requestNextPage()
  }

  private fun toTransactionItem(statement: AccountStatementModel): TransactionHistoryModel {
    val rawDate = "${statement.transDt} ${statement.transTime}"
    // Date and time are joined with one space to fit the pattern yyyyMMdd HH:mm:ss; text that does
    // not match makes parseDateTime throw an IllegalArgumentException.
    val date = timestampFormatter.parseDateTime(rawDate)
    // Reformatted to isoDatePattern because that is the input pattern passed to
    // ThaiDateConfig.formatServerDateTime below.
    val outputDate = date.toString(isoDatePattern)
    val output = ThaiDateConfig.formatServerDateTime(
        isoDatePattern, outputDate, "dd MMM HH:mm:ss")
    val amount = statement.transAmt
    // Any language other than en, including an unknown code, falls back to the Thai description.
    val type = when (language) {
      "th" -> statement.transDescTh
      "en" -> statement.transDescEn
      else -> statement.transDescTh
    }
    val account = statement.narrative

    return TransactionHistoryModel(amount, type, account, output)
  }

  private fun toBenefitItem(transaction: TransactionHistory): TransactionHistoryModel {
    val rawDate = "${transaction.txnDate} ${transaction.txnTime}"
    val date = slashTimestampFormatter.parseDateTime(rawDate)
    val outputDate = date.toString(isoDatePattern)
    val output = ThaiDateConfig.formatServerDateTime(
        isoDatePattern, outputDate, "dd MMM HH:mm:ss")
    // Negated, so each benefit usage is shown with the opposite sign of the server amount.
    val amount = transaction.txnAmount.negate()
    // Every benefit row gets the same label, supplied by the view.
    val type = view.getTransactionType()
    val account = transaction.companyName

    return TransactionHistoryModel(amount, type, account, output)
  }
}
