/*
 * Sends a ConfigBody wrapped in a ConfigRequest through PaymentApi and emits the BalanceInfo read
 * from the reply's paymentProfileResp. The body is whatever setBody last stored, or a default
 * ConfigBody if it was never called, as this class adds no pre-request check.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class ConfigUpdateUseCase(
    api: PaymentApi,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<ConfigRequest, ConfigResult, BalanceInfo, PaymentApi>(api, schedulerProvider) {

    private var body: ConfigBody = ConfigBody()

    override fun createRequestParam(): ConfigRequest = buildRequest()
    override fun validateResponse(response: ConfigResult): Observable<BalanceInfo> = handleResponse(response as ConfigResult)

    protected fun buildRequest() = ConfigRequest(body)

    protected fun handleResponse(result: ConfigResult): Observable<BalanceInfo> {
        val statusCode: String = result.headerResp.statusCode
        // Status first, payload second: a null paymentProfileResp counts as an error only when the
        // status is one listed in tokens.
        if (!tokens.contains(statusCode)) throw ServiceException(statusCode, result.headerResp.statusDesc)

        val response: BalanceInfo = result.paymentProfileResp ?: throw ServiceException("RESPONSE_IS_NULL")
        return Observable.just(response)
    }

    // Public ////////////////////////////////////////////////////////////////////////////////////

    fun setBody(body: ConfigBody) = apply {
        this.body = body
    }

}
