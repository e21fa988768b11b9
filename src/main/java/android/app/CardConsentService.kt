/*
 * Sends a consent flag for a card. setModel stores a MccConsentFlagCardRequestModel,
 * onBeforeRequest requires its card number and card type, createRequestParam wraps it in a
 * MccConsentFlagCardRequest, and validateResponse emits consentFlagCardResp as a CardSelection.
 * Until setModel is called, the default-constructed model is what gets checked and sent.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class CardConsentService constructor(
        api: MccConsentFlagCardApi,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<MccConsentFlagCardRequest, MccConsentFlagCardResponse, CardSelection, MccConsentFlagCardApi>(api, schedulerProvider) {

    private var model: MccConsentFlagCardRequestModel = MccConsentFlagCardRequestModel()

    override fun createRequestParam(): MccConsentFlagCardRequest {
        return newRequest()
    }

    override fun onBeforeRequest() {
        super.onBeforeRequest()

        // The card number is checked before the card type, so when both are missing only
        // MCC_CARD_NO_IS_NULL is reported.
        if (model.cardNo.isNullOrBlank()) {
            throw ServiceException(Code.MISSING_REQUIRE, "MCC_CARD_NO_IS_NULL")
        }

        if (model.cardType.isNullOrBlank()) {
            throw ServiceException(Code.MISSING_REQUIRE, "MCC_CARD_TYPE_IS_NULL")
        }
    }

    protected fun newRequest(): MccConsentFlagCardRequest {
        return MccConsentFlagCardRequest(
            consentFlagCardReq = model
        )
    }

    override fun validateResponse(result: MccConsentFlagCardResponse): Observable<CardSelection> {
        if (!SUCCESS_CODE.contains(result.headerResp.statusCode))
            throw ServiceException(result.headerResp.statusCode, result.headerResp.statusDesc)

        // A successful status with no consentFlagCardResp body is still an error, raised with
        // RESPONSE_IS_NULL as its code.
        return (result.consentFlagCardResp
                ?: throw ServiceException(Code.RESPONSE_IS_NULL)).let {
            Observable.just(it)
        }
    }

    companion object Code {
        const val MISSING_REQUIRE = "MISSING_REQUIRE"
        const val RESPONSE_IS_NULL = "RESPONSE_IS_NULL"
    }

    /**
     * Replaces the whole model rather than single fields, and returns this for chaining.
     */
    fun setModel(model: MccConsentFlagCardRequestModel): CardConsentService {
        this.model = model
        return this
    }

}
