/*
 * Sends acceptance of a consent flag for a card. setMccRequest stores a request model, and
 * onBeforeRequest requires the model's terms version, card type and card number. buildRequest
 * wraps the model in an MccAcceptConsentFlagCardRequest, and parseResponse reduces the reply to a
 * status string or a ServiceException.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class MccCheckUseCase(api: ServiceRequest, schedulerProvider : SchedulerProvider = DefaultSchedulerProvider()) : BaseUseCase<MccAcceptConsentFlagCardRequest, MccAcceptConsentFlagCardResponse, String, ServiceRequest>(api, schedulerProvider) {

    /**
     * Starts as a freshly constructed model. setMccRequest replaces it by reference, so later
     * edits to the passed model are seen by buildRequest.
     */
    private var mccRequest : MccAcceptConsentFlagCardRequestModel = MccAcceptConsentFlagCardRequestModel()

    public override fun createRequestParam(): MccAcceptConsentFlagCardRequest{
        return buildRequest()
    }

    public override fun validateResponse(response: MccAcceptConsentFlagCardResponse): Observable<String> {
        return parseResponse(response as MccAcceptConsentFlagCardResponse)
    }

    override fun onBeforeRequest() {
        // The base checks run first. Then the three fields are tested in order, and the first null
        // or blank one decides the error, e.g. a missing terms version is reported even when the
        // card number is also missing.
        super.onBeforeRequest()

        if(mccRequest.versionTC.isNullOrBlank()) {
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "MCC_VERSION_TERM_IS_NULL")
        }
        if(mccRequest.cardType.isNullOrBlank()) {
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "MCC_CARD_TYPE_IS_NULL")
        }
        if(mccRequest.cardNo.isNullOrBlank()) {
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "MCC_CARD_NO_IS_NULL")
        }
    }

    protected fun buildRequest(): MccAcceptConsentFlagCardRequest {
        return MccAcceptConsentFlagCardRequest(mccRequest)
    }

    protected fun parseResponse(response: MccAcceptConsentFlagCardResponse): Observable<String>{
        val statusType = response.headerResp
        // The emitted value is always SUCCESS_CODE[0], not the reply's own code. If the header
        // matches any other entry of SUCCESS_CODE, subscribers still receive the first entry.
        return if (SUCCESS_CODE.contains(statusType.statusCode)) {
            Observable.just(SUCCESS_CODE[0])
        } else {
            throw ServiceException(errorCd = statusType.statusCode, message = response.headerResp.statusDesc)
        }
    }

    fun setMccRequest(param : MccAcceptConsentFlagCardRequestModel): MccCheckUseCase{
        this.mccRequest = param
        return this
    }

    companion object Code
}
