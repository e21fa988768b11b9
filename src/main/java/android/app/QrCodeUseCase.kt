/*
 * Requests a welfare QR code for the card number given to setCardNumber. After the status check,
 * it emits the whole response rather than only its QR part.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class QrCodeUseCase(
        api: GenerateWelfareQrService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<GenerateWelfareQrRequest, GenerateWelfareQrResponse, GenerateWelfareQrResponse, GenerateWelfareQrService>(api, schedulerProvider) {

    companion object {
    }

    private var cardNumber: String = ""

    override fun createRequestParam(): GenerateWelfareQrRequest {
        return buildRequest()
    }

    override fun validateResponse(result: GenerateWelfareQrResponse): Observable<GenerateWelfareQrResponse> {
        val h = result.headerResp

        if (!tokens.contains(h.statusCode)) {
            throw ServiceException(h.statusCode, result.headerResp.statusDesc)
        }

        // The QR part is only checked for null here; callers read it from the emitted response
        // object.
        if (result.welfareQrResponse == null) throw ServiceException("RESPONSE_IS_NULL")
        return Observable.just(result)
    }

    override fun onBeforeRequest() {
        // A blank number, including the empty default, fails before any request is built.
        if (cardNumber.isBlank()) throw ServiceException("MISSING_REQUIRE", "QR_IS_NULL_OR_EMPTY")
    }

    protected fun buildRequest(): GenerateWelfareQrRequest {
        return GenerateWelfareQrRequest(cardNumber)
    }

    fun setCardNumber(cardNumber: String): QrCodeUseCase {
        this.cardNumber = cardNumber
        return this
    }
}
