/*
 * Sends a consent-flag request built from a reference id and a citizen id, both set together
 * through the chainable setIdentifiers, and reduces the reply to a success value. There is no
 * onBeforeRequest check here, so null identifiers go into the request unchanged.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class RegisterDeviceUseCase(
    api: AcceptConsentFlagService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<AcceptConsentFlagRequest, AcceptConsentFlagResponse, String, AcceptConsentFlagService>(
    api,
    schedulerProvider
) {

    private var referenceId: String? = null
    private var citizenId: String? = null

    override fun createRequestParam(): AcceptConsentFlagRequest = createRequest()

    override fun validateResponse(response: AcceptConsentFlagResponse): Observable<String> =
        handleResponse(response as AcceptConsentFlagResponse)

    protected fun createRequest(): AcceptConsentFlagRequest {
        // The arguments go in as citizenId first, then referenceId, which is the reverse of the
        // setter's parameter order.
        return AcceptConsentFlagRequest(citizenId, referenceId)
    }

    protected fun handleResponse(result: AcceptConsentFlagResponse): Observable<String> =
        if (SUCCESS_CODE.contains(result.headerResp.statusCode))
            /**
             * Emits the first SUCCESS_CODE entry, not data from the reply.
             */
            Observable.just(SUCCESS_CODE[0])
        else
            throw ServiceException(result.headerResp.statusCode, result.headerResp.statusDesc)

    fun setIdentifiers(
        referenceId: String?,
        citizenId: String?
    ): RegisterDeviceUseCase {
        this.referenceId = referenceId
        this.citizenId = citizenId
        return this
    }
}
