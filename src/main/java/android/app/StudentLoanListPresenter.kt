/*
 * Loads one year of statements for the selected student loan account and feeds them to the list
 * view. onCardSelected records the card as currentCard and, for status "00", serves statements
 * from a per-account cache or fetches them. currentCard is shared state: it drives the status
 * toggles, supplies the cache key, and lets a late reply for an earlier account be dropped.
 */
package android.app

import com.valdenia.customer.qr.R
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class StudentLoanListPresenter(
    view: StudentLoanListContract.View2,
    private val service: AccountStatementUseCase = ServiceFactory.getStudentLoanAcctStatementUseCase()
) : BasePresenter<StudentLoanListContract.View2>(view), StudentLoanListContract.Presenter {

    companion object {
        /**
         * Compared with compcode to choose the education title; any other code, empty included,
         * gets the other title.
         */
        private const val CARD_EDUCATION = "EDU"
    }

    private var currentCard: StudentLoanAccount? = null

    /**
     * Keyed by account number. Only non-empty replies are stored, so an account whose last fetch
     * returned nothing is fetched again on the next selection.
     */
    private val cache = HashMap<String, ArrayList<LoanAcctStatement>>()

    /**
     * A null card only shows the error and leaves currentCard unchanged.
     */
    override fun onCardSelected(card: StudentLoanAccount?) {
        if (card == null) {
            view.showError()
            return
        }

        currentCard = card

        // Any status other than "00" shows the not-graduate status and the error, and loads
        // nothing.
        if (card.loanAccStatus != "00") {
            view.hideGraduateStatus()
            view.showNotGraduateStatus()
            view.showError()
            return
        }

        val acctNo = card.acctNo.orEmpty()
        val compcode = card.compcode.orEmpty()
        loadCards(acctNo, compcode)

    }

    private fun loadCards(acctNo: String, compcode: String) {
        // A cache hit shows the statements at once and a miss starts a request; in both cases the
        // title is set right after.
        cache[acctNo]?.let {
            showCards(it)
        } ?: fetchCards(acctNo, compcode)

        val titleResId = if (compcode == CARD_EDUCATION) {
            R.string.student_loan_list_edu
        } else {
            R.string.student_loan_list_icl
        }
        view.showTitle(titleResId)
    }

    private fun showCards(it: ArrayList<LoanAcctStatement>) {

        // The key comes from currentCard, not from the fetched account, which is why fetchCards
        // checks that the two match before calling here.
        currentCard?.acctNo?.let { key -> cache[key] = it }
        updateStatusView()
        view.showStatements(it)
    }

    private fun showErrorState() {
        updateStatusView()
        view.showError()
    }

    private fun updateStatusView() {
        // Null or any other status leaves both status views as they were.
        when (currentCard?.firstPaymentDateStatus) {
            "N" -> {
                view.showGraduateStatus()
                view.hideNotGraduateStatus()
            }
            "Y" -> {
                view.hideGraduateStatus()
                view.showNotGraduateStatus()
            }
        }
    }

    fun fetchCards(acctNo: String, compcode: String) {
        // fromDate is exactly one year before now and toDate is now, both printed as yyyyMMdd with
        // no separators.
        val now = DateTime.now()
        val fromDate = now
            .minusYears(1)
            .let { DateTimeFormat.forPattern("yyyyMMdd").print(it) }
        val toDate = with(DateTimeFormat.forPattern("yyyyMMdd")) { print(now) }

        // Replies are bound to view.stateSubject. A reply is ignored when currentCard now has a
        // different account number. A null or empty list shows the error state, and any other list
        // is shown as a copy and cached. Failures open an error dialog and also pass the exception
        // to the view.
        service
            .setBody(GetStudentLoanAcctStatementRequestModel(acctNo, compcode, fromDate, toDate))
            .subscribeWithFragmentCallbacks(view.stateSubject,
                onNext = {
                    val statements = it.loanAcctStatements
                    when {
                        (currentCard?.acctNo.orEmpty() != acctNo) -> Unit
                        (statements.isNullOrEmpty()) -> showErrorState()
                        else -> showCards(ArrayList(statements))
                    }
                },
                onError = {
                    openErrorDialog(it)
                    view.showError(it)
                })
    }


}
