/*
 * Fetches one month's card transaction statement and passes the results to a WelfareHistoryView.
 * requestCardDetail fills the request builder, turns off swipe and subscribes. The success
 * callback or the error callback then updates the view, hides progress and turns swipe back on.
 * The transactions list holds every row from each successful response until clearTransactions
 * empties it.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import org.joda.time.DateTime

class CardDetailPresenter constructor(view: WelfareHistoryView) : BasePresenter<WelfareHistoryView>(view) {

    companion object

    private val cardDetailTransactionService: BenefitStatementRequest by lazy { ServiceFactory.createBenefitStatementRequest() }
    private val transactions = ArrayList<Transaction>()

    fun requestCardDetail(card: WelfareTransactionHistoryModel?, rangeMonth: Int) {

        // A null card sends empty strings for the account, benefit and card numbers.
        cardDetailTransactionService.setAccountNo(card?.accountNumber ?: "")
            .setBenefitId(card?.benefitId ?: "")
            .setCardNo(card?.cardNumber ?: "")
            .setYearMonth(formatMonthYear(DateTime.now(), rangeMonth))
            .setCitizenId("")

        // Swipe stays off while the request is running, and both callbacks turn it back on.
        view.setSwipeEnabled(false)

        cardDetailTransactionService.subscribeWithFragmentCallbacks(view.stateSubject,
            this::getTransactionSuccess,
            this::onGetTransactionError
        )
    }

    fun getTransactionSuccess(responseModel: CardDetailTransactionResponseModel) {

        val transactionResponseList = responseModel.transactionList
        // A null or empty list only shows the no-statement label, and the rows already shown stay.
        if (transactionResponseList != null) {
            if (transactionResponseList.isNotEmpty()) {
                // New rows are added after those already held, so the view receives the full list
                // collected so far.
                transactions.addAll(ArrayList(transactionResponseList))
                view.showTransactions(transactions)
                view.showTabPosition(1)
            } else {
                view.showNoStatementLabel()
            }
        } else {
            view.showNoStatementLabel()
        }

        view.dismissProgress()
        view.setSwipeEnabled(true)
    }

    fun onGetTransactionError(error: ServiceException) {
        // Error code "0001" is shown the same way as an empty statement, and the tab position is
        // not changed; any other code switches to tab 0 and shows a network error.
        if ("0001" == error.errorCode) {
            view.showNoStatementLabel()
            view.dismissProgress()
            view.setSwipeEnabled(true)
        } else {
            view.showTabPosition(0)
            view.showNetworkError()
            view.dismissProgress()
            view.setSwipeEnabled(true)
        }
    }

    /**
     * Empties the collected rows before the view reloads, so the next successful response starts a
     * new list.
     */
    fun clearTransactions() {
        transactions.clear()
        view.showNoStatementLabel()
        view.reloadHistory()
    }

    /**
     * Returns year then two-digit month. Example: if now is in March and rangeMonth is 4,
     * minusMonths moves back to November of the previous year and gives that year followed by
     * "11".
     */
    fun formatMonthYear(now: DateTime, rangeMonth: Int): String {

        val year: String
        val month: String
        val select = now.minusMonths(rangeMonth)

        // Months 1 to 9 get a leading zero, so March becomes "03".
        month = if (select.monthOfYear.toString().length == 1) {
            "0${select.monthOfYear}"
        } else {
            select.monthOfYear.toString()
        }
        year = select.year.toString()

        return "$year$month"
    }

}
