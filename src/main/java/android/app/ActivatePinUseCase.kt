/*
 * Sends a user id and mobile PIN as a ForgotPinRequest and turns the reply into a single string.
 * Callers fill both fields through the chaining setters. onBeforeRequest rejects either field
 * while it is blank, buildRequest packs the two values, and handleResponse accepts only a status
 * code listed in tokens.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class ActivatePinUseCase(
    api: ForgotPinService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<ForgotPinRequest, ForgotPinResponse, String, ForgotPinService>(api, schedulerProvider) {

    private var userId: String = ""
    private var mobilePin: String = ""

    override fun createRequestParam(): ForgotPinRequest = buildRequest()
    override fun validateResponse(response: ForgotPinResponse): Observable<String> = handleResponse(response as ForgotPinResponse)

    override fun onBeforeRequest() {
        // Both fields start as empty strings, so skipping a setter, or passing only whitespace,
        // ends here with a MISSING_REQUIRE ServiceException.
        if (userId.isBlank()) throw ServiceException("MISSING_REQUIRE", "USER_ID_IS_INVALID")
        if (mobilePin.isBlank()) throw ServiceException("MISSING_REQUIRE", "MOBILE_PIN_IS_INVALID")
    }

    protected fun buildRequest() = ForgotPinRequest(userId, mobilePin)

    protected fun handleResponse(result: ForgotPinResponse): Observable<String> {
        val statusCode: String = result.headerResp.statusCode
        if (!tokens.contains(statusCode)) throw ServiceException(statusCode, result.headerResp.statusDesc)
        // The emitted value is always the first token, not the received code: a reply whose code
        // matches tokens[1] still yields tokens[0].
        return Observable.just(tokens[0])
    }

    // Public ////////////////////////////////////////////////////////////////////////////////////

    fun setUserId(userId: String) = apply {
        this.userId = userId
    }

    fun setMobilePin(mobilePin: String) = apply {
        this.mobilePin = mobilePin
    }

    companion object

}
