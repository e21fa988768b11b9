/*
 * Loads student loan info from GetStudentLoanInfoService. It stores the finished request rather
 * than a model: setRequestModel wraps the model at once, and getRequestBody supplies what
 * createRequestParam sends. validateResponse emits contentResponse or throws ServiceException.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class RequestModelUseCase(
    api: GetStudentLoanInfoService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
) : BaseUseCase<GetStudentLoanInfoRequest, GetStudentLoanInfoResponse, GetStudentLoanInfoResponseModel, GetStudentLoanInfoService>(api, schedulerProvider) {

    override fun createRequestParam(): GetStudentLoanInfoRequest {
        return getRequestBody()
    }

    /**
     * This stays null until setRequestModel is called. Until then getRequestBody builds a request
     * from a bare HeaderRequest.
     */
    private var requestBody: GetStudentLoanInfoRequest? = null

    protected fun getRequestBody(): GetStudentLoanInfoRequest {
        // The fallback is built anew on each call and is not stored, so requestBody stays null
        // until setRequestModel runs.
        return requestBody ?: GetStudentLoanInfoRequest(HeaderRequest())
    }

    override fun validateResponse(result: GetStudentLoanInfoResponse): Observable<GetStudentLoanInfoResponseModel> {
        val headerResp = result.headerResp
        val statusCode = headerResp.getStatusCode()
        // Non-success status codes fail with the server's code and description.
        if (!SUCCESS_CODE.contains(statusCode)) {
            val exception = ServiceException(headerResp.getStatusCode(), result.headerResp.getStatusDesc())
            throw exception
        }

        // A success header with a null contentResponse fails as RESPONSE_IS_NULL.
        result.contentResponse?.let {
            return Observable.just(it)
        }
        throw ServiceException("RESPONSE_IS_NULL")
    }

    fun setRequestModel(requestModel: GetStudentLoanInfoRequestModel): RequestModelUseCase {
        this.requestBody = GetStudentLoanInfoRequest(requestModel);
        return this
    }
}
