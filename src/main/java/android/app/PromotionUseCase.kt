/*
 * Retrieves payment options from GetPaymentOptionsService. setBody stores a
 * GetPaymentOptionsRequestModel and returns the use case for chaining, and createRequestParam
 * wraps the model. validateResponse emits the content or throws ServiceException. This class adds
 * no onBeforeRequest checks, so the model is wrapped as given.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class PromotionUseCase(
    api: GetPaymentOptionsService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
) : BaseUseCase<GetPaymentOptionsRequest, GetPaymentOptionsResponse, GetPaymentOptionsResponseModel, GetPaymentOptionsService>(api, schedulerProvider) {

    private var body = GetPaymentOptionsRequestModel()

    override fun createRequestParam(): GetPaymentOptionsRequest {
        return createBody()
    }

    override fun validateResponse(result: GetPaymentOptionsResponse): Observable<GetPaymentOptionsResponseModel> {
        // This response type names its header headerResponse, not headerResp.
        val headerResp = result.headerResponse
        val statusCode = headerResp.getStatusCode()
        if (!SUCCESS_CODE.contains(statusCode)) {
            val exception = ServiceException(headerResp.getStatusCode(), result.headerResponse.getStatusDesc())
            throw exception
        }

        // Null content after a success status fails as RESPONSE_IS_NULL.
        result.content?.let {
            return Observable.just(it)
        }
        throw ServiceException("RESPONSE_IS_NULL")
    }

    protected fun createBody(): GetPaymentOptionsRequest {
        return GetPaymentOptionsRequest(body)
    }

    fun setBody(body: GetPaymentOptionsRequestModel): PromotionUseCase {
        this.body = body;
        return this
    }
}
