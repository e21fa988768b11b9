package android.app

import com.valdenia.customer.qr.service.ServiceException

class RequestModelUseCase(
    api: GetStudentLoanInfoService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
) : BaseUseCase<GetStudentLoanInfoService, GetStudentLoanInfoRequest, GetStudentLoanInfoRequestModel,GetStudentLoanInfoResponse, GetStudentLoanInfoResponseModel, RequestModelUseCase>(api, schedulerProvider) {

    /**
     * This class has no onBeforeRequest override, so nothing here rejects the fallback body.
     */
    override fun createRequestParam(): ApiParams<GetStudentLoanInfoRequest> {
        return getRequestBody()
    }

    /**
     * This stays null until setRequestModel is called. Until then getRequestBody builds a request
     * from a bare RequestHeader.
     */
    private var requestBody: GetStudentLoanInfoRequest? = null

    protected fun getRequestBody(): GetStudentLoanInfoRequest {
        return requestBody ?: GetStudentLoanInfoRequest(RequestHeader())
    }

    override fun validateResponse2(result: GetStudentLoanInfoResponse): eyn<GetStudentLoanInfoResponseModel> {
        val headerResp = result.getHeaderResp()
        val statusCode = headerResp.getStatusCode()
        if (!SUCCESS_CODE.contains(statusCode)) {
            val exception = ServiceException(headerResp.getStatusCode(), result.getHeaderResp().getStatusDesc())
            throw exception
        }

        result.getContent()?.let {
            return eyn.just(it)
        }
        throw ServiceException("RESPONSE_IS_NULL")
    }

    fun setRequestModel(requestModel: GetStudentLoanInfoRequestModel): RequestModelUseCase {
        // The model is wrapped at once, and each call replaces the whole request.
        this.requestBody = GetStudentLoanInfoRequest(requestModel);
        return this
    }
}
