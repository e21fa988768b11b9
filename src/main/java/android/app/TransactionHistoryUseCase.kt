/*
 * Requests account statement entries through the GetAccountStatementUseCase api. setBody stores a
 * GetAccountStatementRequestModel and returns the use case for chaining. onBeforeRequest checks
 * the account id, date range and lastSeqId, and createRequestParam wraps the model.
 * validateResponse emits statementResp or throws ServiceException.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class TransactionHistoryUseCase(
    api: GetAccountStatementUseCase,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
) : BaseUseCase<GetAccountStatementRequest, GetAccountStatementResponse, GetAccountStatementResponseModel, GetAccountStatementUseCase>(api, schedulerProvider) {

    private var body = GetAccountStatementRequestModel()

    override fun createRequestParam(): GetAccountStatementRequest {
        return createBody()
    }

    override fun validateResponse(result: GetAccountStatementResponse): Observable<GetAccountStatementResponseModel> {
        val headerResp = result.headerResp
        val statusCode = headerResp.getStatusCode()
        // Any status outside SUCCESS_CODE fails with the server's own code and description.
        if (!SUCCESS_CODE.contains(statusCode)) {
            val exception = ServiceException(headerResp.getStatusCode(), result.headerResp.getStatusDesc())
            throw exception
        }

        // A null statementResp after a success status fails as RESPONSE_IS_NULL.
        result.statementResp?.let {
            return Observable.just(it)
        }
        throw ServiceException("RESPONSE_IS_NULL")
    }

    protected fun createBody(): GetAccountStatementRequest {
        return GetAccountStatementRequest(body)
    }

    /**
     * Checks run in order and the first failing field decides the message. The range dates are
     * checked only for presence, not for format or order.
     */
    override fun onBeforeRequest() {
        if (body.acctId.isNullOrBlank()) {
            throw ServiceException("MISSING_REQUIRE", "ACCOUNT_ID_IS_NULL")
        }
        if (body.rangeStartDt.isNullOrBlank()) {
            throw ServiceException("MISSING_REQUIRE", "RANGE_START_DATE_IS_NULL")
        }
        if (body.rangeEndDt.isNullOrBlank()) {
            throw ServiceException("MISSING_REQUIRE", "RANGE_END_DATE_IS_NULL")
        }
        // Copying to a local lets the null check smart-cast it for the comparison below. Zero
        // passes, while null and -1 both fail with the same LAST_SEQ_ID_IS_NULL message.
        val lastSeqId = body.lastSeqId
        if (lastSeqId == null) {
            throw ServiceException("MISSING_REQUIRE", "LAST_SEQ_ID_IS_NULL")
        }
        if (lastSeqId < 0) {
            throw ServiceException("MISSING_REQUIRE", "LAST_SEQ_ID_IS_NULL")
        }
    }

    fun setBody(body: GetAccountStatementRequestModel): TransactionHistoryUseCase {
        this.body = body;
        return this
    }

    companion object
}
