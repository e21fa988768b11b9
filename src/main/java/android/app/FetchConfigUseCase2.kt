package android.app

import com.valdenia.customer.qr.service.ServiceException

class FetchConfigUseCase2(
    api: TermConditionService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<TermConditionRequest, TermConditionService, FetchConfigUseCase2>(api, schedulerProvider) {

    override fun createRequestParam(): ApiParams = createRequest()

    override fun handleResponse(response: BaseResponse): Observable<*> = handleResponse(response as TermConditionResponse)

    /**
     * The request carries no parameters of its own, so this use case has no setters.
     */
    protected fun createRequest(): TermConditionRequest = TermConditionRequest()

    protected fun handleResponse(result: TermConditionResponse): Observable<TermConditionResponseModel2> =
        if (SUCCESS_CODE.contains(result.headerResp.statusCode))
            /**
             * A success status with a null termConditionResp still fails as RESPONSE_IS_NULL, so
             * subscribers never receive null.
             */
            result.termConditionResp?.let {
                Observable.just(it)
            } ?: throw ServiceException("RESPONSE_IS_NULL")
        else
            throw ServiceException(result.headerResp.statusCode, result.headerResp.statusDesc)
}
