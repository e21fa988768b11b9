/*
 * Supplies the student loan submit screen with its remaining and next-due amounts and submits the
 * payment. loadAccount shows loading and sends a PaymentSubmitRequestModel built from the balance
 * info and the session card number through a lazily created service. Success passes the response
 * to showConfirmation, and failure goes through showErrorThen to showError; both paths hide
 * loading first.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import java.math.BigDecimal

class StudentLoanSubmitPresenter(view: StudentLoanSubmitContract.View2) :
        BaseDialogPresenter<StudentLoanSubmitContract.View2>(view), StudentLoanSubmitContract.Presenter {

    /**
     * The service is created on the first submit, not at construction.
     */
    private val submitService: ConfigQueryUseCase by lazy {
        ServiceFactory.createSubmitService()
    }

    override fun getRemainingAmount(studentLoanAccount: StudentLoanAccount): String {
        return if(studentLoanAccount.isShowTotalAccumInfo){
            studentLoanAccount.totalAccumBill.toString().toString()
        }else{
            "0"
        }
    }

    /**
     * With isShowNextDueInfo false the result is "0". Otherwise, nulls count as zero: with
     * principle 1000 and interest 50, hidden accumulated info gives "1050" and shown accumulated
     * info gives "1000".
     */
    override fun getNextDueAmount(studentLoanAccount: StudentLoanAccount): String {
        return if(studentLoanAccount.isShowNextDueInfo){
            if (!studentLoanAccount.isShowTotalAccumInfo){
                ((studentLoanAccount.principle ?: BigDecimal.ZERO)+(studentLoanAccount.interestTotalAmt ?: BigDecimal.ZERO)).toString()
            }else{
                (studentLoanAccount.principle ?: BigDecimal.ZERO).toString()
            }
        }else{
            "0"
        }
    }

    override fun loadAccount(profile: BalanceInfo) {
        view.showLoadingView()
        // The callbacks are tied to view.eventBus, and the same profile object is handed on to the
        // confirmation.
        submitService.setBody(PaymentSubmitRequestModel(profile,AppSession.getPracharatCardNumber()))
                .subscribeWithLifecycleCallbacks(
                        view.eventBus,
                        { showResult(it,profile) },
                        this::submitFailed
                )
    }

    private fun showResult(submitResponse: SubmitResponse,balanceInfo: BalanceInfo) {
        view.hideLoadingView()
        view.showConfirmation(balanceInfo,submitResponse)

    }

    private fun submitFailed(error: ServiceException) {
        view.hideLoadingView()
        showErrorThen(error) {
            view.showError(error)
        }
    }


}
