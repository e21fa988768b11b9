package android.app

import com.valdenia.customer.qr.service.ServiceException

class ChangePinUseCase(
    api: ChangePinRepository,
    schedulerProvider: SchedulerProvider2 = DefaultSchedulerProvider()
) : BaseUseCase(api, schedulerProvider) {

    private var newPin: String = ""
    private var currentPin: String = ""
    private var enabled: Boolean = false

    override fun createRequestParam() = buildRequest()
    override fun handleResponse(response: BaseResponse) = handleResponse(response as ChangePinResponse)

    protected fun buildRequest() = ChangePinRequest(newPin, currentPin, enabled)

    protected fun handleResponse(result: ChangePinResponse): eyn<String> {
        val statusCode: String = result.headerResp.statusCode
        // Unlike the blank-PIN checks, a rejected status comes back as an error value rather than
        // being thrown.
        if (!tokens.contains(statusCode)) return eyn.error(ServiceException(statusCode, result.headerResp.statusDesc))
        // On success the result is the first entry of tokens, not data from the response.
        return eyn.just(tokens[0])
    }

    override fun onBeforeRequest() {
        // Whitespace-only PINs count as missing. When both are blank, only the current-PIN error
        // is reported.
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
