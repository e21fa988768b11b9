package android.app

import com.valdenia.customer.qr.service.ServiceException

class CitizenLookupUseCase(
    api: GetTermStudentLoanService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
) : BaseUseCase<GetTermStudentLoanService, TermConditionStudentLoanRequest, TermConditionContent, TermConditionStudentLoanResponse, TermConditionResponseModel, CitizenLookupUseCase>(api, schedulerProvider) {

    /**
     * This starts empty. With no pre-request check here, createBody uses whatever setCitizenId
     * last stored.
     */
    private var citizenId = ""

    override fun createRequestParam(): ApiParams<TermConditionStudentLoanRequest> {
        return createBody()
    }

    override fun validateResponse2(result: TermConditionStudentLoanResponse): eyn<TermConditionResponseModel> {
        val headerResp = result.getHeaderResp()
        val statusCode = headerResp.getStatusCode()
        // A non-success status is thrown with the server's code and description. A success with
        // null content becomes RESPONSE_IS_NULL.
        if (!SUCCESS_CODE.contains(statusCode)) {
            val exception = ServiceException(headerResp.getStatusCode(), result.getHeaderResp().getStatusDesc())
            throw exception
        }

        result.getContent()?.let {
            return eyn.just(it)
        }
        throw ServiceException("RESPONSE_IS_NULL")
    }

    protected fun createBody(): TermConditionStudentLoanRequest {
        // This is built fresh on each call from the current citizenId.
        return TermConditionStudentLoanRequest(TermConditionContent(citizenId))
    }

    fun setCitizenId(citizenId: String): CitizenLookupUseCase {
        this.citizenId = citizenId
        return this
    }
}
