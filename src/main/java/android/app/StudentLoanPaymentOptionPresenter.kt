/*
 * Loads student loan payment options and reports the outcome to the view. loadPaymentOptions
 * builds a request from the account number, citizen id and company code. It sends the request
 * through the promotion use case, bound to the view's event bus. Success and failure both hide the
 * loading view before passing on the response or the error.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

class StudentLoanPaymentOptionPresenter(view: StudentLoanPaymentOptionContract.View) :
    BaseDialogPresenter<StudentLoanPaymentOptionContract.View>(view) {

    /**
     * Keeps the view with its contract type, since success and error callbacks need methods the
     * base view type lacks.
     */
    private val view3 = view

    /**
     * Created on first fetch, then reused for later requests.
     */
    private val stdLoanPaymentOptionService: PromotionUseCase by lazy {
        ServiceFactory.providePromotionUseCase()
    }

    fun loadPaymentOptions(input: StudentLoanPaymentOption) {
        val request = GetPaymentOptionsRequestModel(input.accNo, input.citizenId, input.compCode)
        fetchPaymentOptions(request)
    }

    private fun fetchPaymentOptions(request: GetPaymentOptionsRequestModel) {
        stdLoanPaymentOptionService.setBody(request)
            .subscribeWithLifecycleCallbacks(view.eventBus, { resp ->
                onOptionsLoaded(resp)
            }, this::onGetPaymentOptionFailed)
    }

    private fun onOptionsLoaded(response: GetPaymentOptionsResponseModel) {
        view.hideLoadingView()
        view3.onPaymentOptionsLoaded(response)
    }

    private fun onGetPaymentOptionFailed(serviceException: ServiceException) {
        view.hideLoadingView()
        view3.showError(serviceException)
    }
}
