/*
 * Fetches a last account statement through LastAccountStatementApi using BaseUseCase hooks.
 * setBody stores the request model and returns the use case for chaining. onBeforeRequest rejects
 * a null or blank acctId, and createRequestParam wraps the model in a LastAccountStatementRequest.
 * validateResponse turns the reply into a single-item Observable or throws a ServiceException.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class AccountDetailUseCase(
    api: LastAccountStatementApi,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
) : BaseUseCase<LastAccountStatementRequest, LastAccountStatementResponse, LastAccountStatementResponseModel, LastAccountStatementApi>(api, schedulerProvider) {

    /**
     * setBody replaces the whole model. createBody reads it at call time, so the model set most
     * recently is the one sent.
     */
    private var body = LastAccountStatementRequestModel()

    override fun createRequestParam(): LastAccountStatementRequest {
        return createBody()
    }

    override fun validateResponse(result: LastAccountStatementResponse): Observable<LastAccountStatementResponseModel> {
        val headerResp = result.headerResp
        val statusCode = headerResp.getStatusCode()
        // Any status outside SUCCESS_CODE fails with the server's own code and description.
        if (!SUCCESS_CODE.contains(statusCode)) {
            val exception = ServiceException(headerResp.getStatusCode(), result.headerResp.getStatusDesc())
            throw exception
        }

        // A success header with a null statementResp still fails, as RESPONSE_IS_NULL.
        result.statementResp?.let {
            return Observable.just(it)
        }
        throw ServiceException("RESPONSE_IS_NULL")
    }

    protected fun createBody(): LastAccountStatementRequest {
        return LastAccountStatementRequest(body)
    }

    override fun onBeforeRequest() {
        if (body.acctId.isNullOrBlank()) {
            throw ServiceException("MISSING_REQUIRE", "ACCOUNT_ID_IS_NULL")
        }
    }

    fun setBody(body: LastAccountStatementRequestModel): AccountDetailUseCase {
        this.body = body;
        return this
    }

    companion object
}
