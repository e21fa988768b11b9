/*
 * Requests benefit transaction history for a person identified by citizen id, last name and birth
 * date. Each value is set by its own chainable setter and all of them are nullable. No field is
 * checked before the request, so any unset value goes into the request as null.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class SubmitDetailsUseCase(
    api: GetBenefitTransactionHistoryService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<GetBenefitTransactionRequest, GetBenfitTransactionHistoryResponse, GetBenefitTransactionHistoryResponseModel, GetBenefitTransactionHistoryService>(
    api,
    schedulerProvider
) {

    private var citizenId: String? = null
    private var lastName: String? = null
    private var birthDate: String? = null

    override fun createRequestParam(): GetBenefitTransactionRequest = createRequest()

    override fun validateResponse(response: GetBenfitTransactionHistoryResponse): Observable<GetBenefitTransactionHistoryResponseModel> =
        handleResponse(response as GetBenfitTransactionHistoryResponse)

    protected fun createRequest(): GetBenefitTransactionRequest {
        // The fields are passed as citizenId, lastName, birthDate, matching the setters. birthDate
        // is sent as a plain string with no format check here.
        return GetBenefitTransactionRequest(citizenId, lastName, birthDate)
    }

    protected fun handleResponse(result: GetBenfitTransactionHistoryResponse): Observable<GetBenefitTransactionHistoryResponseModel> =
        if (SUCCESS_CODE.contains(result.headerResp.statusCode))
            /**
             * Null content on a success status throws RESPONSE_IS_NULL; a non-success status
             * throws with the server's code and description.
             */
            result.content?.let {
                Observable.just(it)
            } ?: throw ServiceException("RESPONSE_IS_NULL")
        else
            throw ServiceException(result.headerResp.statusCode, result.headerResp.statusDesc)

    fun setCitizenId(citizenId: String?): SubmitDetailsUseCase {
        this.citizenId = citizenId
        return this
    }

    fun setLastName(lastName: String?): SubmitDetailsUseCase {
        this.lastName = lastName
        return this
    }

    fun setBirthDate(birthDate: String?): SubmitDetailsUseCase {
        this.birthDate = birthDate
        return this
    }
}
