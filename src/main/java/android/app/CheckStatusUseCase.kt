/*
 * Calls GetGWalletHomeConfigService with a request built from no arguments and emits the response
 * content after a header status check. The class keeps no state, so every request it builds is the
 * same.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class CheckStatusUseCase(
    api: GetGWalletHomeConfigService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<GetGWalletHomeConfigRequest, GetGWalletHomeConfigResponse, GetGWalletHomeConfigResponseModel, GetGWalletHomeConfigService>(api, schedulerProvider) {
    override fun createRequestParam(): GetGWalletHomeConfigRequest {
        return buildRequest()
    }

    override fun validateResponse(response: GetGWalletHomeConfigResponse): Observable<GetGWalletHomeConfigResponseModel> {
        return handleResponse(response as GetGWalletHomeConfigResponse)
    }

    protected open fun buildRequest(): GetGWalletHomeConfigRequest {
        // A fresh request is created for each call, and nothing from earlier calls is carried
        // over.
        return GetGWalletHomeConfigRequest()
    }

    protected open fun handleResponse(result: GetGWalletHomeConfigResponse): Observable<GetGWalletHomeConfigResponseModel> {
        val header = result.headerResp
        // Only status codes found in the inherited tokens pass; any other code is thrown as a
        // ServiceException with the server's code and description.
        if (!tokens.contains(header.statusCode)) throw ServiceException(header.statusCode, header.statusDesc)
        // The content is emitted as received, and this class makes no RESPONSE_IS_NULL check.
        return Observable.just(result.content)
    }
}
