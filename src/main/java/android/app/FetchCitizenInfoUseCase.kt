/*
 * Fetches benefit balance data for a citizen id set through the chainable setCitizenId, and
 * unwraps the reply content on success. onBeforeRequest throws a ServiceException while the id is
 * still empty, so the setter has to be called first. A non-success status becomes a
 * ServiceException with the server's code and description.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class FetchCitizenInfoUseCase(
    api: GetBenefitBalanceService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<GetBenefitBalanceRequest, GetBenefitBalanceResponse, GetBenefitBalanceResponseModel, GetBenefitBalanceService>(api, schedulerProvider) {

    override fun createRequestParam(): GetBenefitBalanceRequest = createRequest()

    override fun onBeforeRequest() {
        if (citizenId.isEmpty()) {
            throw ServiceException("MISSING_REQUIRE","CITIZEN_ID_MISSING")
        }
    }

    override fun validateResponse(response: GetBenefitBalanceResponse): Observable<GetBenefitBalanceResponseModel> = handleResponse(response as GetBenefitBalanceResponse)

    /**
     * Stays empty until setCitizenId runs, and onBeforeRequest rejects that empty value.
     */
    private var citizenId: String = ""

    protected fun createRequest(): GetBenefitBalanceRequest = GetBenefitBalanceRequest(citizenId)

    protected fun handleResponse(result: GetBenefitBalanceResponse): Observable<GetBenefitBalanceResponseModel> =
        if (SUCCESS_CODE.contains(result.headerResp.statusCode))
            /**
             * Emits result.content directly, with no RESPONSE_IS_NULL check.
             */
            Observable.just(result.content)
        else
            throw ServiceException(result.headerResp.statusCode, result.headerResp.statusDesc)

    fun setCitizenId(citizenId: String): FetchCitizenInfoUseCase {
        this.citizenId = citizenId
        return this
    }

    companion object
}
