/*
 * Sends the request model stored by setBody to PullingGWalletPaymentResultService through
 * BaseUseCase and emits the reply's content model. createRequestParam hands off to buildRequest,
 * which wraps the current body, and validateResponse hands off to handleResponse, which checks the
 * header status against the inherited tokens. Call setBody before the request is built, or the
 * default empty model is sent.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class BodyFetchUseCase(
        api: PullingGWalletPaymentResultService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<PullingGWalletPaymentResultRequest, PullingGWalletPaymentResultResponse, PullingGWalletPaymentResultResponseModel, PullingGWalletPaymentResultService>(api, schedulerProvider) {

    /**
     * Starts as a default-constructed model and is read only when buildRequest runs, so a later
     * setBody changes only later requests.
     */
    private var body = PullingGWalletPaymentResultRequestModel()

    override fun createRequestParam(): PullingGWalletPaymentResultRequest {
        return buildRequest()
    }

    override fun validateResponse(response: PullingGWalletPaymentResultResponse): Observable<PullingGWalletPaymentResultResponseModel> {
        return handleResponse(response as PullingGWalletPaymentResultResponse)
    }

    protected open fun buildRequest(): PullingGWalletPaymentResultRequest {
        return PullingGWalletPaymentResultRequest(body)
    }

    protected open fun handleResponse(result: PullingGWalletPaymentResultResponse): Observable<PullingGWalletPaymentResultResponseModel> {
        val header = result.headerResp
        // A status code missing from tokens becomes a ServiceException carrying the server's own
        // code and description.
        if (!tokens.contains(header.statusCode)) throw ServiceException(header.statusCode, header.statusDesc)
        // A passing status with null content still fails, as ServiceException("RESPONSE_IS_NULL").
        val content = result.content ?: throw ServiceException("RESPONSE_IS_NULL")
        return Observable.just(content)
    }

    fun setBody(body: PullingGWalletPaymentResultRequestModel): BodyFetchUseCase {
        this.body = body
        return this
    }
}
