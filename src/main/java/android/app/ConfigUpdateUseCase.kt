package android.app

import com.valdenia.customer.qr.service.ServiceException

class ConfigUpdateUseCase(
    api: PaymentApi,
    schedulerProvider: SchedulerProvider2 = DefaultSchedulerProvider()
) : BaseUseCase(api, schedulerProvider) {

    private var body: ConfigBody = ConfigBody()

    override fun createRequestParam() = buildRequest()
    /**
     * The cast assumes a ConfigResult; any other response type fails with ClassCastException, not
     * ServiceException.
     */
    override fun handleResponse(response: BaseResponse) = handleResponse(response as ConfigResult)

    protected fun buildRequest() = ConfigRequest(body)

    protected fun handleResponse(result: ConfigResult): eyn<BalanceInfo> {
        val statusCode: String = result.headerResp.statusCode
        // A status code not in tokens is thrown with the server's description before balanceInfo
        // is read.
        if (!tokens.contains(statusCode)) throw ServiceException(statusCode, result.headerResp.statusDesc)

        val response: BalanceInfo = result.balanceInfo ?: throw ServiceException("RESPONSE_IS_NULL")
        return eyn.just(response)
    }

    // Public ////////////////////////////////////////////////////////////////////////////////////

    fun setBody(body: ConfigBody) = apply {
        this.body = body
    }

}
