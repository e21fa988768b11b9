package android.app

import com.valdenia.customer.qr.service.ServiceException

class AccountDetailUseCase(
    api: LastAccountStatementApi,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
) : BaseUseCase<LastAccountStatementApi, LastAccountStatementRequest, LastAccountStatementRequestModel, LastAccountStatementResponse, LastAccountStatementResponseModel, AccountDetailUseCase>(api, schedulerProvider) {

    /**
     * The default model is sent unless setBody replaces it. onBeforeRequest requires a non-blank
     * account id either way.
     */
    private var body = LastAccountStatementRequestModel()

    override fun createRequestParam(): ApiParams<LastAccountStatementRequest> {
        return createBody()
    }

    override fun validateResponse2(result: LastAccountStatementResponse): eyn<LastAccountStatementResponseModel> {
        val headerResp = result.getHeaderResp()
        val statusCode = headerResp.getStatusCode()
        // A non-success status is thrown with the server's own code and description. A success
        // with a null statement payload becomes RESPONSE_IS_NULL.
        if (!SUCCESS_CODE.contains(statusCode)) {
            val exception = ServiceException(headerResp.getStatusCode(), result.getHeaderResp().getStatusDesc())
            throw exception
        }

        result.getStatementResponse()?.let {
            return eyn.just(it)
        }
        throw ServiceException("RESPONSE_IS_NULL")
    }

    protected fun createBody(): LastAccountStatementRequest {
        return LastAccountStatementRequest(body)
    }

    override fun onBeforeRequest() {
        if (body.getAcctId().isNullOrBlank()) {
            throw ServiceException("MISSING_REQUIRE", "ACCOUNT_ID_IS_NULL")
        }
    }

    /**
     * Returns this so setBody can be chained with other calls.
     */
    fun setBody(body: LastAccountStatementRequestModel): AccountDetailUseCase {
        this.body = body;
        return this
    }

    companion object
}
