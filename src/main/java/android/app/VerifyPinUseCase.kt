/*
 * Checks a mobile PIN for a user by sending both in a ValidatePinRequest, and emits a single
 * string when the status is accepted. setPin and setUserId fill the fields, and onBeforeRequest
 * requires both to be non-blank. buildRequest passes the PIN first, then the user id.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class VerifyPinUseCase(
    api: ValidatePinService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<ValidatePinRequest, ValidatePinResponse, String, ValidatePinService>(api, schedulerProvider) {

    private var mobilePin: String = ""
    private var userId: String = ""

    override fun createRequestParam(): ValidatePinRequest = buildRequest()
    override fun validateResponse(response: ValidatePinResponse): Observable<String> = handleResponse(response as ValidatePinResponse)

    protected fun handleResponse(result: ValidatePinResponse): Observable<String> {
        val statusCode: String = result.headerResp.statusCode
        if (!tokens.contains(statusCode)) throw ServiceException(statusCode, result.headerResp.statusDesc)
        // Success always emits tokens[0], so callers learn only that the status was listed, not
        // which code came back.
        return Observable.just(tokens[0])
    }

    override fun onBeforeRequest() {
        // The PIN is checked first, so when both fields are blank the error names the PIN.
        if (mobilePin.isBlank()) throw ServiceException("MISSING_REQUIRE", "MOBILE_PIN_IS_INVALID")
        if (userId.isBlank()) throw ServiceException("MISSING_REQUIRE", "USER_ID_IS_INVALID")
    }

    protected fun buildRequest() = ValidatePinRequest(mobilePin, userId)

    // Public ////////////////////////////////////////////////////////////////////////////////////

    fun setPin(pin: String) = apply {
        this.mobilePin = pin
    }

    fun setUserId(userId: String) = apply {
        this.userId = userId
    }

    companion object

}
