package android.app

import com.valdenia.customer.qr.service.ServiceException

class FetchListUseCase(
    api: GetGWalletBalanceService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<GetGWalletBalanceRequest, GetGWalletBalanceService, FetchListUseCase>(api, schedulerProvider) {

    override fun createRequestParam(): ApiParams = createRequest()

    override fun handleResponse(response: BaseResponse): Observable<*> =
        handleResponse(response as GetGWalletBalanceResponse)

    protected fun createRequest(): GetGWalletBalanceRequest {
        // The request needs no input, so this use case has no setters.
        return GetGWalletBalanceRequest()
    }

    protected fun handleResponse(result: GetGWalletBalanceResponse): Observable<GetGWalletBalanceResponseModel> =
        if (SUCCESS_CODE.contains(result.headerResp.statusCode))
            /**
             * A success status with a null response body fails as RESPONSE_IS_NULL, so subscribers
             * never see null.
             */
            result.getResponse()?.let {
                Observable.just(it)
            } ?: throw ServiceException("RESPONSE_IS_NULL")
        else
            throw ServiceException(result.headerResp.statusCode, result.headerResp.statusDesc)
}
