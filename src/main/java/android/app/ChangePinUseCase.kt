/*
 * Submits a PIN change built from the new PIN, the current PIN and an enabled flag, and emits a
 * single string when the reply's status is accepted. Both PINs must be set through the chaining
 * setters before onBeforeRequest runs its checks, while enabled defaults to false.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class ChangePinUseCase(
    api: ChangePinRepository,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<ChangePinRequest, ChangePinResponse, String, ChangePinRepository>(api, schedulerProvider) {

    private var newPin: String = ""
    private var currentPin: String = ""
    private var enabled: Boolean = false

    override fun createRequestParam(): ChangePinRequest = buildRequest()
    override fun validateResponse(response: ChangePinResponse): Observable<String> = handleResponse(response as ChangePinResponse)

    protected fun buildRequest() = ChangePinRequest(newPin, currentPin, enabled)

    protected fun handleResponse(result: ChangePinResponse): Observable<String> {
        val statusCode: String = result.headerResp.statusCode
        // Unlike the other handlers here, a rejected status comes back as an error emission rather
        // than a thrown exception, so it reaches subscribers through onError of the returned
        // Observable.
        if (!tokens.contains(statusCode)) return Observable.error(ServiceException(statusCode, result.headerResp.statusDesc))
        // On success the first entry of tokens is emitted whatever code matched.
        return Observable.just(tokens[0])
    }

    override fun onBeforeRequest() {
        // currentPin is checked before newPin, so when both are blank the error names the current
        // PIN.
        if (currentPin.isBlank()) throw ServiceException("MISSING_REQUIRE", "CURRENT_PIN_IS_NULL")
        if (newPin.isBlank()) throw ServiceException("MISSING_REQUIRE", "NEW_PIN_IS_NULL")
    }

    // Public ////////////////////////////////////////////////////////////////////////////////////

    fun setNewPin(newPin: String) = apply {
        this.newPin = newPin
    }

    fun setCurrentPin(currentPin: String) = apply {
        this.currentPin = currentPin
    }

    fun setEnabled(enable: Boolean) = apply {
        enabled = enable
    }

    companion object
}
