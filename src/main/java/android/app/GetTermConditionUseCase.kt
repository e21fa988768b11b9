/*
 * Use case built on TermConditionService that sends a TermConditionRequest made with no arguments
 * and turns the response into an Observable of its terms model. A status code in SUCCESS_CODE with
 * a non-null termConditionResp emits that model; a success code with a null body throws
 * ServiceException RESPONSE_IS_NULL, and any other code throws ServiceException with the header's
 * code and description.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class GetTermConditionUseCase(
    api: TermConditionService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<TermConditionRequest, TermConditionResponse, WalletTermConditionResponseModel, TermConditionService>(api, schedulerProvider) {

    override fun createRequestParam(): TermConditionRequest = createRequest()

    override fun validateResponse(response: TermConditionResponse): Observable<WalletTermConditionResponseModel> = handleResponse(response as TermConditionResponse)

    protected fun createRequest(): TermConditionRequest = TermConditionRequest()

    protected fun handleResponse(result: TermConditionResponse): Observable<WalletTermConditionResponseModel> =
        if (SUCCESS_CODE.contains(result.headerResp.statusCode))
            result.termConditionResp?.let {
                Observable.just(it)
            } ?: throw ServiceException("RESPONSE_IS_NULL")
        else
            throw ServiceException(result.headerResp.statusCode, result.headerResp.statusDesc)
}
