/*
 * Sends the PullingBenefitPaymentResultRequestModel stored by setBody to
 * PullingBenefitPaymentResultService and emits the PullingBenefitPaymentResultResponseModel from
 * the reply. buildRequest wraps the current body when the request is created. handleResponse lets
 * the content through only when the header status code is in tokens and the content is non-null.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class PaymentRequestUseCase(
        api: PullingBenefitPaymentResultService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<PullingBenefitPaymentResultRequest, PullingBenefitPaymentResultResponse, PullingBenefitPaymentResultResponseModel, PullingBenefitPaymentResultService>(api, schedulerProvider) {

    /**
     * Starts as a default-constructed model, and there is no onBeforeRequest check, so an unset
     * body is sent as it is.
     */
    private var body = PullingBenefitPaymentResultRequestModel()

    override fun createRequestParam(): PullingBenefitPaymentResultRequest {
        return buildRequest()
    }

    override fun validateResponse(response: PullingBenefitPaymentResultResponse): Observable<PullingBenefitPaymentResultResponseModel> {
        return handleResponse(response as PullingBenefitPaymentResultResponse)
    }

    protected open fun buildRequest(): PullingBenefitPaymentResultRequest {
        return PullingBenefitPaymentResultRequest(body)
    }

    protected open fun handleResponse(result: PullingBenefitPaymentResultResponse): Observable<PullingBenefitPaymentResultResponseModel> {
        val header = result.headerResp
        // An unlisted status code is thrown as a ServiceException with the server's code and
        // description.
        if (!tokens.contains(header.statusCode)) throw ServiceException(header.statusCode, header.statusDesc)
        // Null content after a passing status fails as "RESPONSE_IS_NULL".
        val content = result.content ?: throw ServiceException("RESPONSE_IS_NULL")
        return Observable.just(content)
    }

    /**
     * Returns this so setBody can be chained on the use case.
     */
    fun setBody(body: PullingBenefitPaymentResultRequestModel): PaymentRequestUseCase {
        this.body = body
        return this
    }
}
