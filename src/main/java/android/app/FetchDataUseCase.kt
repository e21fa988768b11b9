/*
 * Reads the profile limits through GetProfileLimitService using a request with no arguments, so no
 * setters or pre-request check are needed. A reply passes only when its header status code is in
 * tokens, and its limitProfileResp is then emitted as the single result.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class FetchDataUseCase (
        api: GetProfileLimitService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<GetProfileLimitRequest, GetProfileLimitResponse, GetProfileLimitResponseModel, GetProfileLimitService>(api, schedulerProvider) {

    override fun createRequestParam(): GetProfileLimitRequest = newRequest()

    override fun validateResponse(result: GetProfileLimitResponse): Observable<GetProfileLimitResponseModel> {
        val hResp = result.headerResp
        // Any status missing from tokens raises ServiceException with the server's status code and
        // description.
        if (hResp.statusCode !in tokens) {
            throw ServiceException(errorCd = hResp.statusCode, message = result.headerResp.statusDesc)
        }

        // Even with a good status, a missing limitProfileResp raises RESPONSE_IS_NULL.
        val response = result.limitProfileResp ?: throw ServiceException("RESPONSE_IS_NULL")
        return Observable.just(response)
    }

    // =============================================================================================================================================================================
    // Builder
    protected fun newRequest(): GetProfileLimitRequest = GetProfileLimitRequest()
}
