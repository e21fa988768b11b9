/*
 * Requests welfare image content for the citizen ID given to setCitizenId. After the status code
 * is checked against tokens, it emits the response content. A missing content body throws
 * RESPONSE_IS_NULL instead of emitting null.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class CitizenIdUseCase(
        api: WelfareImageCustomerService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<WelfareImageCustomerRequest, WelfareImageCustomerResponse, WelfareImageCustomerContent, WelfareImageCustomerService>(api, schedulerProvider) {

    companion object {
    }

    /**
     * This starts empty, so running without setCitizenId fails the blank check with
     * MISSING_CITIZEN_ID.
     */
    private var citizenId: String = ""

    override fun createRequestParam(): WelfareImageCustomerRequest {
        return buildRequest()
    }

    override fun validateResponse(result: WelfareImageCustomerResponse): Observable<WelfareImageCustomerContent> {
        val h = result.headerResp

        if (!tokens.contains(h.statusCode)) {
            throw ServiceException(h.statusCode, result.headerResp.statusDesc)
        }

        val welfareImageCustomerContent: WelfareImageCustomerContent = result.content ?: throw ServiceException("RESPONSE_IS_NULL")
        return Observable.just(welfareImageCustomerContent)
    }

    override fun onBeforeRequest() {
        // The base check runs first, so any error it throws comes before the citizen ID check.
        super.onBeforeRequest()
        if (citizenId.isBlank()) throw ServiceException("MISSING_REQUIRE", "MISSING_CITIZEN_ID")
    }

    protected fun buildRequest(): WelfareImageCustomerRequest {
        return WelfareImageCustomerRequest(WelfareImageCustomerRequestModel(citizenId))
    }

    fun setCitizenId(citizenId: String): CitizenIdUseCase {
        this.citizenId = citizenId
        return this
    }
}
