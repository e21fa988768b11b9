/*
 * Requests the wallet balance with a request that takes no parameters, so this use case has no
 * setters or state. A success status with content emits that content once. A success status
 * without content throws ServiceException("RESPONSE_IS_NULL"), and any other status throws with
 * the server's code and description.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class FetchListUseCase(
    api: GetGWalletBalanceService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<GetGWalletBalanceRequest, GetGWalletBalanceResponse, GetGWalletBalanceResponseModel, GetGWalletBalanceService>(api, schedulerProvider) {

    override fun createRequestParam(): GetGWalletBalanceRequest = createRequest()

    override fun validateResponse(response: GetGWalletBalanceResponse): Observable<GetGWalletBalanceResponseModel> =
        handleResponse(response as GetGWalletBalanceResponse)

    protected fun createRequest(): GetGWalletBalanceRequest {
        return GetGWalletBalanceRequest()
    }

    protected fun handleResponse(result: GetGWalletBalanceResponse): Observable<GetGWalletBalanceResponseModel> =
        if (SUCCESS_CODE.contains(result.headerResp.statusCode))
            /**
             * The let branch yields the Observable; the elvis operator throws only when content is
             * null.
             */
            result.content?.let {
                Observable.just(it)
            } ?: throw ServiceException("RESPONSE_IS_NULL")
        else
            throw ServiceException(result.headerResp.statusCode, result.headerResp.statusDesc)
}
