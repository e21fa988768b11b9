/*
 * Wraps a PaymentSubmitRequestModel body in a PaymentSubmitRequest and emits the SubmitResponse
 * from the reply. Nothing validates the body: without setBody the default-constructed model is
 * sent, since no onBeforeRequest check is declared here.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class ConfigQueryUseCase(
    api: PaymentSubmitRepository,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<PaymentSubmitRequest, PaymentSubmitResponse, SubmitResponse, PaymentSubmitRepository>(api, schedulerProvider) {

    private var body: PaymentSubmitRequestModel = PaymentSubmitRequestModel()

    override fun createRequestParam(): PaymentSubmitRequest = buildRequest()
    override fun validateResponse(response: PaymentSubmitResponse): Observable<SubmitResponse> = handleResponse(response as PaymentSubmitResponse)

    protected fun buildRequest() = PaymentSubmitRequest(body)

    protected fun handleResponse(result: PaymentSubmitResponse): Observable<SubmitResponse> {
        val statusCode: String = result.headerResp.statusCode
        // A status outside tokens throws with the server's code and description, while a listed
        // status with a null paymentSubmitResp throws RESPONSE_IS_NULL instead.
        if (!tokens.contains(statusCode)) throw ServiceException(statusCode, result.headerResp.statusDesc)

        val response: SubmitResponse = result.paymentSubmitResp ?: throw ServiceException("RESPONSE_IS_NULL")
        return Observable.just(response)
    }

    // Public ////////////////////////////////////////////////////////////////////////////////////

    fun setBody(body: PaymentSubmitRequestModel) = apply {
        this.body = body
    }

}
