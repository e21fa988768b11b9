/*
 * Queries GetStateApi with the StateRequestModel stored by setBody and emits the
 * StateResponseModel content once the header status passes the tokens check. onBeforeRequest
 * refuses a mobile number that is null, empty or only whitespace, and the Code companion names
 * that error.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class MobileNumberUseCase(
        api: GetStateApi,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<StateRequest, StateResponse, StateResponseModel, GetStateApi>(api, schedulerProvider) {

    /**
     * Default model until setBody replaces it, and its mobileNo field is the one onBeforeRequest
     * tests.
     */
    private var body = StateRequestModel()

    override fun createRequestParam(): StateRequest {
        return buildRequest()
    }

    override fun validateResponse(response: StateResponse): Observable<StateResponseModel> {
        return handleResponse(response as StateResponse)
    }

    protected open fun buildRequest(): StateRequest {
        return StateRequest(body)
    }

    protected open fun handleResponse(result: StateResponse): Observable<StateResponseModel> {
        val header = result.headerResp
        if (!tokens.contains(header.statusCode)) throw ServiceException(header.statusCode, header.statusDesc)
        // Missing content after a passing status becomes ServiceException("RESPONSE_IS_NULL").
        val content = result.content ?: throw ServiceException("RESPONSE_IS_NULL")
        return Observable.just(content)
    }

    override fun onBeforeRequest() {
        // isNullOrBlank covers null, "" and "   ", so a body with mobileNo = " " is refused here
        // with MISSING_REQUIRE.
        if (body.mobileNo.isNullOrBlank()) throw ServiceException("MISSING_REQUIRE", Code.MOBILE_NO_IS_NULL)
    }

    companion object Code {
        const val MOBILE_NO_IS_NULL = "MOBILE_NO_IS_NULL"
    }

    fun setBody(body: StateRequestModel): MobileNumberUseCase {
        this.body = body
        return this
    }

}
