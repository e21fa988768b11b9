package android.app

import com.valdenia.customer.qr.service.ServiceException

class ConfigQueryUseCase(
    api: PaymentSubmitRepository,
    schedulerProvider: SchedulerProvider2 = DefaultSchedulerProvider()
) : BaseUseCase(api, schedulerProvider) {

    private var body: PaymentSubmitRequestModel = PaymentSubmitRequestModel()

    override fun createRequestParam() = buildRequest()
    /**
     * The cast is unconditional, so any other response type fails with ClassCastException instead
     * of a ServiceException.
     */
    override fun handleResponse(response: BaseResponse) = handleResponse(response as PaymentSubmitResponse)

    protected fun buildRequest() = PaymentSubmitRequest(body)

    protected fun handleResponse(result: PaymentSubmitResponse): eyn<SubmitResponse> {
        val statusCode: String = result.headerResp.statusCode
        if (!tokens.contains(statusCode)) throw ServiceException(statusCode, result.headerResp.statusDesc)

        // An accepted status with no paymentSubmitResp still fails as RESPONSE_IS_NULL, so
        // subscribers never receive null.
        val response: SubmitResponse = result.paymentSubmitResp ?: throw ServiceException("RESPONSE_IS_NULL")
        return eyn.just(response)
    }

    // Public ////////////////////////////////////////////////////////////////////////////////////

    fun setBody(body: PaymentSubmitRequestModel) = apply {
        this.body = body
    }

}
