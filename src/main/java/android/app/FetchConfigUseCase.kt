/*
 * Fetches privilege status through CheckPrivilegeApi with a request that has no parameters. It has
 * no setters and no onBeforeRequest check, so it can run as soon as it is built. The reply is
 * accepted only if its status code is in tokens and statusResp is present. That statusResp is then
 * emitted as the result.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class FetchConfigUseCase (
        api: CheckPrivilegeApi,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<CheckPrivilegeRequest, CheckPrivilegeResponse, CheckPrivilegeResponseModel, CheckPrivilegeApi>(api, schedulerProvider) {

    override fun createRequestParam(): CheckPrivilegeRequest = newRequest()

    override fun validateResponse(result: CheckPrivilegeResponse): Observable<CheckPrivilegeResponseModel> {
        val hResp = result.headerResp
        // An unlisted status raises ServiceException with the header's code and description.
        if (hResp.statusCode !in tokens) {
            throw ServiceException(errorCd = hResp.statusCode, message = result.headerResp.statusDesc)
        }

        // A reply with an accepted status but no statusResp fails with RESPONSE_IS_NULL rather
        // than emitting null.
        val response = result.statusResp ?: throw ServiceException("RESPONSE_IS_NULL")
        return Observable.just(response)
    }

    // =============================================================================================================================================================================
    // Builder
    protected fun newRequest(): CheckPrivilegeRequest = CheckPrivilegeRequest()
}
