/*
 * Asks GetConsentFlagService for the consent flag of the customer reference stored by
 * setCustomerRef. It emits the content model once the header status is in tokens and the content
 * is non-null. The reference is read only when buildRequest runs, so setCustomerRef must come
 * first.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class CustomerRefUseCase(
    api: GetConsentFlagService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<GetConsentFlagRequest, GetConsentFlagResponse, GetConsentFlagResponseModel, GetConsentFlagService>(api, schedulerProvider) {

    /**
     * Null until setCustomerRef runs, and a null passed to setCustomerRef is kept as it is.
     */
    private var customerRef: String? = null

    override fun createRequestParam(): GetConsentFlagRequest {
        return buildRequest()
    }

    override fun validateResponse(response: GetConsentFlagResponse): Observable<GetConsentFlagResponseModel> {
        return handleResponse(response as GetConsentFlagResponse)
    }

    protected open fun buildRequest(): GetConsentFlagRequest {
        // A null reference is sent as an empty string rather than refused, because this class
        // defines no onBeforeRequest check.
        return GetConsentFlagRequest(customerRef ?: "")
    }


    protected open fun handleResponse(result: GetConsentFlagResponse): Observable<GetConsentFlagResponseModel> {
        val header = result.headerResp
        if (!tokens.contains(header.statusCode)) throw ServiceException(header.statusCode, header.statusDesc)
        // Missing content after a passing status is raised as
        // ServiceException("RESPONSE_IS_NULL").
        val content = result.content ?: throw ServiceException("RESPONSE_IS_NULL")
        return Observable.just(content)
    }

    fun setCustomerRef(customerRef: String?): CustomerRefUseCase {
        this.customerRef = customerRef
        return this
    }
}
