package android.app

import com.valdenia.customer.qr.service.ServiceException

class SubmitUseCase(
    api: AcceptTermStudentLoanService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
) : BaseUseCase<AcceptTermStudentLoanService, AcceptTermStudentLoanRequest, AcceptTermStudentLoanContent, AcceptTermStudentLoanResponse, String, SubmitUseCase>(api, schedulerProvider) {

    /**
     * The default content is sent if setBody is not called. This class adds no onBeforeRequest
     * check.
     */
    private var body = AcceptTermStudentLoanContent()

    override fun createRequestParam(): ApiParams<AcceptTermStudentLoanRequest> {
        return createBody()
    }

    /**
     * The response body beyond the header is never read.
     */
    override fun validateResponse2(result: AcceptTermStudentLoanResponse): eyn<String> {
        val headerResp = result.getHeaderResp()
        val statusCode = headerResp.getStatusCode()
        if (!SUCCESS_CODE.contains(statusCode)) {
            val exception = ServiceException(headerResp.getStatusCode(), result.getHeaderResp().getStatusDesc())
            throw exception
        }
        // This always returns the first SUCCESS_CODE entry, not the status actually received.
        return eyn.just(SUCCESS_CODE[0])
    }

    protected fun createBody(): AcceptTermStudentLoanRequest {
        return AcceptTermStudentLoanRequest(body)
    }

    fun setBody(body: AcceptTermStudentLoanContent): SubmitUseCase {
        this.body = body;
        return this
    }
}
