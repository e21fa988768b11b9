/*
 * Requests a tourism campaign OTP for the reference given to setReference and limits how often
 * requests are made, using a timestamp kept in CustomerPrefs. onBeforeRequest applies that limit.
 * A reply is accepted only when its status code is in tokens and it has content, and accepting it
 * also clears the timestamp.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

import java.util.Date
import io.reactivex.Observable

class TourismCampaignRequestOTPUseCase(
        api: TourismCampaignRequestOTPService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
        private val prefs: CustomerPrefs = AppSession.getSessionOrCreate()
) : BaseUseCase<TourismCampaignRequestOTPRequest, TourismCampaignRequestOTPResponse, TourismCampaignRequestOTPResponseModel, TourismCampaignRequestOTPService>(api, schedulerProvider) {
    private var reference: String? = null
    private var counter = 0

    override fun createRequestParam(): TourismCampaignRequestOTPRequest {
        return buildRequest()
    }

    override fun validateResponse(response: TourismCampaignRequestOTPResponse): Observable<TourismCampaignRequestOTPResponseModel> {
        return handleResponse(response as TourismCampaignRequestOTPResponse)
    }

    protected open fun buildRequest(): TourismCampaignRequestOTPRequest {
        return TourismCampaignRequestOTPRequest(reference)
    }

    protected open fun handleResponse(result: TourismCampaignRequestOTPResponse): Observable<TourismCampaignRequestOTPResponseModel> {
        val header = result.headerResp
        if (!tokens.contains(header.statusCode)) throw ServiceException(header.statusCode, result.headerResp.statusDesc)
        val content = result.content ?: throw ServiceException("RESPONSE_IS_NULL")
        prefs.deleteCachedOtpTimestamp()
        return Observable.just(content)
    }

    // After three requests a timestamp is stored and further requests are refused for 300 seconds.
    override fun onBeforeRequest() {
        resetAfterThreeAttempts()
        enforceCooldown()
        // Trace: requests one to three pass with counter at 0, 1 and 2. The fourth finds counter
        // at 3, resets it to 0 and stores the current time, so enforceCooldown throws. While that
        // keeps throwing, counter stays 0 because this increment is skipped.
        counter++
    }

    private fun resetAfterThreeAttempts() {
        if (counter == 3) {
            counter = 0
            prefs.saveCachedOtpTimestamp(Date().time)
        }
    }

    fun enforceCooldown() {
        if (prefs.getCachedOtpTimestamp().isWithinSeconds(300)) {
            throw ServiceException("MISSING_REQUIRE", "REQUEST_OTP_IS_STILL_COOL_DOWN")
        }
        // Once the request falls outside the window the stored timestamp is deleted, so the next
        // three requests pass again.
        prefs.deleteCachedOtpTimestamp()
    }

    fun setReference(reference: String?): TourismCampaignRequestOTPUseCase {
        this.reference = reference
        return this
    }
}
