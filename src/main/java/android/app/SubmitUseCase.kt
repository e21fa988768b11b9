/*
 * Sends acceptance of the student loan terms through AcceptTermStudentLoanService. setBody stores
 * the content and createRequestParam wraps it. validateResponse checks only the header status.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class SubmitUseCase(
    api: AcceptTermStudentLoanService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
) : BaseUseCase<AcceptTermStudentLoanRequest, AcceptTermStudentLoanResponse, String, AcceptTermStudentLoanService>(api, schedulerProvider) {

    private var body = AcceptTermStudentLoanContent()

    override fun createRequestParam(): AcceptTermStudentLoanRequest {
        return createBody()
    }

    override fun validateResponse(result: AcceptTermStudentLoanResponse): Observable<String> {
        val headerResp = result.headerResp
        val statusCode = headerResp.getStatusCode()
        if (!SUCCESS_CODE.contains(statusCode)) {
            val exception = ServiceException(headerResp.getStatusCode(), result.headerResp.getStatusDesc())
            throw exception
        }
        // Nothing from the response body is read here. Success is signalled by emitting the first
        // entry of SUCCESS_CODE, so callers receive a code string rather than a model.
        return Observable.just(SUCCESS_CODE[0])
    }

    protected fun createBody(): AcceptTermStudentLoanRequest {
        return AcceptTermStudentLoanRequest(body)
    }

    fun setBody(body: AcceptTermStudentLoanContent): SubmitUseCase {
        this.body = body;
        return this
    }
}
