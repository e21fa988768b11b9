package android.app

import com.valdenia.customer.qr.service.ServiceException

internal class CustomerRefUseCase(
    api: GetConsentFlagService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<GetConsentFlagResponseModel, GetConsentFlagService>(api, schedulerProvider) {

    private var customerRef: String? = null

    override fun createRequestParam(): ApiParams {
        return buildRequest()
    }

    override fun handleResponse(response: BaseResponse): eyn<GetConsentFlagResponseModel> {
        return handleResponse(response as GetConsentFlagResponse)
    }

    protected open fun buildRequest(): GetConsentFlagRequest {
        // With no reference set, or after setCustomerRef(null), the request carries an empty
        // string; nothing rejects it before sending.
        return GetConsentFlagRequest(customerRef ?: "")
    }


    protected open fun handleResponse(result: GetConsentFlagResponse): eyn<GetConsentFlagResponseModel> {
        val header = result.headerResp
        if (!tokens.contains(header.statusCode)) throw ServiceException(header.statusCode, header.statusDesc)
        // An accepted status with null content still fails as RESPONSE_IS_NULL.
        val content = result.content ?: throw ServiceException("RESPONSE_IS_NULL")
        return eyn.just(content)
    }

    /**
     * Returns this for chaining. The reference stays on the instance, so later calls reuse it
     * until it is set again.
     */
    fun setCustomerRef(customerRef: String?): CustomerRefUseCase {
        this.customerRef = customerRef
        return this
    }
}
