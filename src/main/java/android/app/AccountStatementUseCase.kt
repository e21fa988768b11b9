/*
 * Requests a student loan account statement from GetStudentLoanAcctStatementService. The caller
 * sets a GetStudentLoanAcctStatementRequestModel through setBody, which returns the use case for
 * chaining. onBeforeRequest checks four fields, and createRequestParam wraps the model.
 * validateResponse passes on the content or throws ServiceException.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class AccountStatementUseCase(
    api: GetStudentLoanAcctStatementService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
) : BaseUseCase<GetStudentLoanAcctStatementRequest, GetStudentLoanAcctStatementResponse, GetStudentLoanAcctStatementResponseModel, GetStudentLoanAcctStatementService>(api, schedulerProvider) {

    private var body = GetStudentLoanAcctStatementRequestModel()

    override fun createRequestParam(): GetStudentLoanAcctStatementRequest {
        return createBody()
    }

    override fun validateResponse(result: GetStudentLoanAcctStatementResponse): Observable<GetStudentLoanAcctStatementResponseModel> {
        val headerResp = result.headerResp
        val statusCode = headerResp.getStatusCode()
        // A status code not in SUCCESS_CODE fails with the server's code and description rather
        // than a fixed key.
        if (!SUCCESS_CODE.contains(statusCode)) {
            val exception = ServiceException(headerResp.getStatusCode(), result.headerResp.getStatusDesc())
            throw exception
        }

        // content can be null even on success, and that case raises RESPONSE_IS_NULL.
        result.content?.let {
            return Observable.just(it)
        }
        throw ServiceException("RESPONSE_IS_NULL")
    }

    protected fun createBody(): GetStudentLoanAcctStatementRequest {
        return GetStudentLoanAcctStatementRequest(body)
    }

    /**
     * Fields are checked in the order acctNo, compcode, startDate, endDate, and the first null or
     * blank one decides the message. For example, a model missing both compcode and endDate fails
     * with COMPCODE_IS_NULL_OR_BLANK. The dates are checked only for presence, not for format or
     * order.
     */
    override fun onBeforeRequest() {
        if (body.acctNo.isNullOrBlank()) {
            throw ServiceException("MISSING_REQUIRE", "ACCOUNT_NO_IS_NULL_OR_BLANK")
        }
        if (body.compcode.isNullOrBlank()) {
            throw ServiceException("MISSING_REQUIRE", "COMPCODE_IS_NULL_OR_BLANK")
        }
        if (body.startDate.isNullOrBlank()) {
            throw ServiceException("MISSING_REQUIRE", "START_DATE_IS_NULL_OR_BLANK")
        }
        if (body.endDate.isNullOrBlank()) {
            throw ServiceException("MISSING_REQUIRE", "END_DATE_IS_NULL_OR_BLANK")
        }
    }

    fun setBody(body: GetStudentLoanAcctStatementRequestModel): AccountStatementUseCase {
        this.body = body;
        return this
    }

    companion object
}
