package android.app

import com.valdenia.customer.qr.service.ServiceException

class PromotionUseCase(
    api: PaymentOptionsRequest,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
) : BaseUseCase<PaymentOptionsRequest, PaymentOptionsParams, GetPaymentOptionsRequestModel, PaymentOptions, GetPaymentOptionsResponseModel, PromotionUseCase>(api, schedulerProvider) {

    /**
     * The default model is used if setBody is never called. This class adds no onBeforeRequest
     * check.
     */
    private var body = GetPaymentOptionsRequestModel()

    override fun createRequestParam(): ApiParams<PaymentOptionsParams> {
        return createBody()
    }

    override fun validateResponse2(result: PaymentOptions): eyn<GetPaymentOptionsResponseModel> {
        val headerResp = result.getHeaderResp()
        val statusCode = headerResp.getStatusCode()
        // A non-success status is thrown with the server's code and description. A success with
        // null content becomes RESPONSE_IS_NULL.
        if (!SUCCESS_CODE.contains(statusCode)) {
            val exception = ServiceException(headerResp.getStatusCode(), result.getHeaderResp().getStatusDesc())
            throw exception
        }

        result.getContent()?.let {
            return eyn.just(it)
        }
        throw ServiceException("RESPONSE_IS_NULL")
    }

    protected fun createBody(): PaymentOptionsParams {
        return PaymentOptionsParams(body)
    }

    fun setBody(body: GetPaymentOptionsRequestModel): PromotionUseCase {
        this.body = body;
        return this
    }
}
