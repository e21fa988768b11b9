/*
 * Checks a card number and PIN with the service. Both must be set through the fluent setters, and
 * onBeforeRequest rejects either one when it is null or blank. An accepted reply emits the first
 * entry of tokens rather than any data from the response.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class CardPinUseCase(
        api: ValidatePinPracharatService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<ValidatePinPracharatRequest, ValidatePinResponse, String, ValidatePinPracharatService>(api, schedulerProvider) {

    companion object {
    }

    private var pin: String? = null
    private var cardNo: String? = null

    override fun createRequestParam(): ValidatePinPracharatRequest {
        return buildRequest()
    }

    override fun validateResponse(result: ValidatePinResponse): Observable<String> {
        val h = result.headerResp

        if (!tokens.contains(h.statusCode)) {
            throw ServiceException(h.statusCode, result.headerResp.statusDesc)
        }

        // Only the accepted status matters here; the response body carries nothing forward.
        return Observable.just(tokens[0])
    }

    override fun onBeforeRequest() {
        // The PIN is checked first, so with both missing the error is CARD_PIN_IS_MISSING.
        if (pin.isNullOrBlank()) throw ServiceException("MISSING_REQUIRE", "CARD_PIN_IS_MISSING")
        if (cardNo.isNullOrBlank()) throw ServiceException("MISSING_REQUIRE", "CARD_NO_IS_INVALID")
    }

    protected fun buildRequest(): ValidatePinPracharatRequest {
        return ValidatePinPracharatRequest(cardNo, pin)
    }

    fun setPin(pin: String?): CardPinUseCase {
        this.pin = pin
        return this
    }

    fun setCardNo(cardNo: String?): CardPinUseCase {
        this.cardNo = cardNo
        return this
    }
}
