/*
 * Sends a card-info request built from the model given to setRequestBody and emits the CardInfo
 * from the reply. An unaccepted status code or a missing body raises ServiceException.
 * onBeforeRequest needs a card number or citizen ID, then applies a five-minute cooldown and a
 * three-request counter, both read and written through SecureConfig.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import java.util.Date
import io.reactivex.Observable

/**
 * Fetches card info. Before each request, a per-device attempt limit stored in SecureConfig is
 * enforced.
 */
class CardInfoUseCase(
        api: CardInfoService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<GetCardInfoRequest, GetCardInfoResponse, CardInfo, CardInfoService>(api, schedulerProvider) {

    companion object {
        private val CACHED_CARD_INFO_COUNTER = "com.valdenia.customer.qr.CachedCardInfoCounter"
        private val CACHED_CARD_INFO_TIMESTAMP = "com.valdenia.customer.qr.CachedCardInfoTimestamp"
        /**
         * Same string as LaserNumberUseCase.CACHED_DOPA_TIMESTAMP, so the write in onBeforeRequest
         * also clears that class's cooldown.
         */
        private const val CACHED_DOPA_TIMESTAMP = "com.valdenia.customer.qr.CachedDopaTimestamp"
        const val REQUEST_CARD_AMOUNT_REACHED_ERROR = "REQUEST_CARD_AMOUNT_REACHED"
    }

    private var requestBody = GetCardInfoRequestModel()

    override fun createRequestParam(): GetCardInfoRequest {
        return buildRequest()
    }

    override fun validateResponse(result: GetCardInfoResponse): Observable<CardInfo> {
        val h = result.headerResp

        if (!tokens.contains(h.statusCode)) {
            throw ServiceException(h.statusCode, result.headerResp.statusDesc)
        }

        val cardInfo: CardInfo = result.cardInfoResp ?: throw ServiceException("RESPONSE_IS_NULL")
        return Observable.just(cardInfo)
    }

    override fun onBeforeRequest() {
        val cardNo = requestBody.cardNumber
        val citizenId = requestBody.citizenId
        // The check fails only when both are blank; either one alone is enough.
        if (cardNo.isNullOrBlank() && citizenId.isNullOrBlank()) throw ServiceException("MISSING_REQUIRE", "CARD_NUMBER_AND_CITIZEN_ID_IS_NULL_OR_BLANK")

        // limit call per 5 min
        if (isTimestampRecent()) throw ServiceException("MISSING_REQUIRE", REQUEST_CARD_AMOUNT_REACHED_ERROR)
        // This writes the shared DOPA key, not CACHED_CARD_INFO_TIMESTAMP. The card-info timestamp
        // stays stored and stops counting as recent after five minutes.
        SecureConfig.putLong(CACHED_DOPA_TIMESTAMP, 0)

        // limit amount call
        if (isCounterExceeded()) {
            // Three calls pass and raise the counter to 1, 2, 3. The fourth sees 3, resets the
            // counter to 0, stamps the time and is refused, as is every call for the next five
            // minutes. Nothing here resets the counter after a successful reply.
            SecureConfig.putInt(CACHED_CARD_INFO_COUNTER, 0)
            SecureConfig.putLong(CACHED_CARD_INFO_TIMESTAMP, Date().time)
            throw ServiceException("MISSING_REQUIRE", REQUEST_CARD_AMOUNT_REACHED_ERROR)
        }

        incrementCounter()
    }

    protected fun buildRequest(): GetCardInfoRequest {
        return GetCardInfoRequest(requestBody)
    }

    fun setRequestBody(body: GetCardInfoRequestModel): CardInfoUseCase {
        this.requestBody = body
        return this
    }

    private fun isCounterExceeded(): Boolean {
        return SecureConfig.getInt(CACHED_CARD_INFO_COUNTER, 0) >= 3
    }

    private fun incrementCounter() {
        val count = SecureConfig.getInt(CACHED_CARD_INFO_COUNTER, 0)
        SecureConfig.putInt(CACHED_CARD_INFO_COUNTER, count + 1)
    }

    private fun isTimestampRecent(): Boolean {
        val lastTimestamp = SecureConfig.getLong(CACHED_CARD_INFO_TIMESTAMP, 0)
        if (lastTimestamp <= 0) return false
        val currentTimestamp = Date().time
        // The time is counted in whole seconds. With last at 1,000,000 ms and now at 1,300,999 ms
        // the result is 300, so the call is still blocked; at 1,301,000 ms it is 301 and the call
        // proceeds.
        return (currentTimestamp - lastTimestamp) / 1000 <= 5*60

    }
}
