/*
 * Fetches a GetGWalletIdForGenQRResponseModel from GetGWalletIdService using a request built with
 * no arguments, so the class holds no state. handleResponse emits it only when the header status
 * is in the inherited tokens and the content is non-null. Otherwise it throws ServiceException
 * with the server's status or "RESPONSE_IS_NULL".
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class FetchResponseUseCase(
        api: GetGWalletIdService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<GetGWalletIdForGenQRRequest, GetGWalletIdForGenQRResponse, GetGWalletIdForGenQRResponseModel, GetGWalletIdService>(api, schedulerProvider) {
    override fun createRequestParam(): GetGWalletIdForGenQRRequest {
        return buildRequest()
    }

    override fun validateResponse(response: GetGWalletIdForGenQRResponse): Observable<GetGWalletIdForGenQRResponseModel> {
        return handleResponse(response as GetGWalletIdForGenQRResponse)
    }

    protected open fun buildRequest(): GetGWalletIdForGenQRRequest {
        // A new request with no fields set is built on every call.
        return GetGWalletIdForGenQRRequest()
    }

    protected open fun handleResponse(result: GetGWalletIdForGenQRResponse): Observable<GetGWalletIdForGenQRResponseModel> {
        val header = result.headerResp
        if (!tokens.contains(header.statusCode)) throw ServiceException(header.statusCode, header.statusDesc)
        val content = result.content ?: throw ServiceException("RESPONSE_IS_NULL")
        return Observable.just(content)
    }
}
