/*
 * Sends a ProfileBody through ProfileApi and emits the result. There is no onBeforeRequest
 * override, so the body, a default ProfileBody() unless setBody replaces it, goes out unchecked.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class ProfileUpdateUseCase(
        api: ProfileApi,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<ProfileRequest, ProfileResponse, ProfileResult, ProfileApi>(api, schedulerProvider) {

    private var body: ProfileBody = ProfileBody()

    fun setBody(body: ProfileBody): ProfileUpdateUseCase {
        this.body = body
        return this
    }

    override fun createRequestParam(): ProfileRequest = buildRequest()

    override fun validateResponse(result: ProfileResponse): Observable<ProfileResult> = handleResponse(result as ProfileResponse)

    protected fun buildRequest(): ProfileRequest = ProfileRequest(body)

    protected fun handleResponse(result: ProfileResponse): Observable<ProfileResult> {
        val header = result.headerResp

        // Non-success codes throw with the header's code and description; the result is read from
        // paymentConfirmResp, and its absence throws RESPONSE_IS_NULL.
        if (!SUCCESS_CODE.contains(header.statusCode)) {
            throw ServiceException(header.statusCode, header.statusDesc)
        }

        val rs = result.paymentConfirmResp ?: throw ServiceException("RESPONSE_IS_NULL")

        return Observable.just(rs)
    }
}
