/*
 * Fetches student loan terms and conditions for one citizen id from GetTermStudentLoanService.
 * setCitizenId stores the id and returns the use case for chaining. createRequestParam wraps the
 * id in TermConditionContent, and validateResponse emits the content or throws ServiceException.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class CitizenLookupUseCase(
    api: GetTermStudentLoanService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
) : BaseUseCase<TermConditionStudentLoanRequest, TermConditionStudentLoanResponse, TermConditionResponseModel, GetTermStudentLoanService>(api, schedulerProvider) {

    /**
     * createBody reads this on each call, so the id set last is the one sent. This class adds no
     * onBeforeRequest check on it.
     */
    private var citizenId = ""

    override fun createRequestParam(): TermConditionStudentLoanRequest {
        return createBody()
    }

    override fun validateResponse(result: TermConditionStudentLoanResponse): Observable<TermConditionResponseModel> {
        val headerResp = result.headerResp
        val statusCode = headerResp.getStatusCode()
        if (!SUCCESS_CODE.contains(statusCode)) {
            val exception = ServiceException(headerResp.getStatusCode(), result.headerResp.getStatusDesc())
            throw exception
        }

        // Null content after a success status is reported as RESPONSE_IS_NULL.
        result.content?.let {
            return Observable.just(it)
        }
        throw ServiceException("RESPONSE_IS_NULL")
    }

    protected fun createBody(): TermConditionStudentLoanRequest {
        return TermConditionStudentLoanRequest(TermConditionContent(citizenId))
    }

    fun setCitizenId(citizenId: String): CitizenLookupUseCase {
        this.citizenId = citizenId
        return this
    }
}
