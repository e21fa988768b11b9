/*
 * Verifies the laser number in the request model and, on an accepted status, emits the first entry
 * of tokens. It uses the same throttle as CardInfoUseCase with its own counter: three requests
 * pass, and the fourth starts a five-minute block. Unlike there, an accepted reply clears both the
 * counter and the timestamp.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import java.util.Date
import io.reactivex.Observable

class LaserNumberUseCase(
        api: VerifyLaserService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<VerifyLaserRequest, VerifyLaserResponse, String, VerifyLaserService>(api, schedulerProvider) {

    companion object {
        private const val CACHED_DOPA_COUNTER = "com.valdenia.customer.qr.CachedDopaCounter"
        /**
         * This key is public and is the same one CardInfoUseCase clears. Any card-info request
         * that gets past its own cooldown check therefore also ends this class's block.
         */
        const val CACHED_DOPA_TIMESTAMP = "com.valdenia.customer.qr.CachedDopaTimestamp"
        /**
         * Holds the same string as CardInfoUseCase.REQUEST_CARD_AMOUNT_REACHED_ERROR.
         */
        const val REQUEST_DOPA_AMOUNT_REACHED_ERROR = "REQUEST_CARD_AMOUNT_REACHED"
    }

    private var requestBody = VerifyLaserRequestModel()

    override fun createRequestParam(): VerifyLaserRequest {
        return buildRequest()
    }

    override fun validateResponse(result: VerifyLaserResponse): Observable<String> {
        val h = result.headerResp

        if (!tokens.contains(h.statusCode)) {
            throw ServiceException(h.statusCode, result.headerResp.statusDesc)
        }

        // Resetting here means only requests made since the last accepted reply count toward the
        // limit.
        SecureConfig.putLong(CACHED_DOPA_TIMESTAMP, 0)
        SecureConfig.putInt(CACHED_DOPA_COUNTER, 0)
        return Observable.just(tokens[0])
    }

    override fun onBeforeRequest() {
        super.onBeforeRequest()
        if (requestBody.citizenLaser.isNullOrBlank()) throw ServiceException("MISSING_REQUIRE", "LASER_NUMBER_IS_NULL")

        // limit call per 5 min
        if (isTimestampRecent()) throw ServiceException("MISSING_REQUIRE", REQUEST_DOPA_AMOUNT_REACHED_ERROR)
        SecureConfig.putLong(CACHED_DOPA_TIMESTAMP, 0)

        // limit amount call
        if (isCounterExceeded()) {
            // At a count of 3 the fourth attempt is refused. The counter returns to 0 and the
            // timestamp is set to now, so isTimestampRecent blocks calls for 300 seconds.
            SecureConfig.putInt(CACHED_DOPA_COUNTER, 0)
            SecureConfig.putLong(CACHED_DOPA_TIMESTAMP, Date().time)
            throw ServiceException("MISSING_REQUIRE", REQUEST_DOPA_AMOUNT_REACHED_ERROR)
        }

        incrementCounter()
    }

    protected fun buildRequest(): VerifyLaserRequest {
        return VerifyLaserRequest(requestBody)
    }

    fun setRequestBody(body: VerifyLaserRequestModel): LaserNumberUseCase {
        this.requestBody = body
        return this
    }

    private fun isCounterExceeded(): Boolean {
        return SecureConfig.getInt(CACHED_DOPA_COUNTER, 0) >= 3
    }

    private fun incrementCounter() {
        val count = SecureConfig.getInt(CACHED_DOPA_COUNTER, 0)
        SecureConfig.putInt(CACHED_DOPA_COUNTER, count + 1)
    }

    private fun isTimestampRecent(): Boolean {
        val lastTimestamp = SecureConfig.getLong(CACHED_DOPA_TIMESTAMP, 0)
        if (lastTimestamp <= 0) return false
        val currentTimestamp = Date().time
        return (currentTimestamp - lastTimestamp) / 1000 <= 5*60

    }
}
