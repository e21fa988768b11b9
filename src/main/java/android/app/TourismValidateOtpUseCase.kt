/*
 * Validates an OTP against its reference number and, once the server accepts it, deletes the
 * cached OTP timestamp held in the customer prefs. withCredentials must be called first, because
 * onBeforeRequest rejects a blank refNo or otp. The emitted value is the first element of
 * getTokens(), not response content.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class TourismValidateOtpUseCase(
        api: TourismValidateOtpApi,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
        private val prefs: CustomerPrefs = AppSession.getSessionOrCreate(),
) : BaseUseCase<TourismCampaignValidateOTPRequest, TourismCampaignValidateOTPResponse, String, TourismValidateOtpApi>(api, schedulerProvider) {
  companion object

  private var refNo = ""
  /**
   * The default "0" is not blank, so without withCredentials only the empty refNo blocks the call.
   */
  private var otp = "0"

  override fun createRequestParam(): TourismCampaignValidateOTPRequest {
    return buildRequest()
  }

  protected fun buildRequest(): TourismCampaignValidateOTPRequest {
    return TourismCampaignValidateOTPRequest(refNo, otp)
  }

  override protected fun validateResponse(result: TourismCampaignValidateOTPResponse): Observable<String> {
    val data: HeaderResponse = result.headerResp
    if (!getTokens().contains(data.getStatusCode())) {
      throw ServiceException(data.getStatusCode(), data.getStatusDesc())
    }
    // Clear the cached OTP timestamp on success
    clearCachedOtpTimestamp()
    return Observable.just(getTokens().get(0))
  }

  override fun onBeforeRequest() {
    if (refNo.isBlank()) {
      throw ServiceException("MISSING_REQUIRE", "REF_NO_IS_NULL")
    }
    if (otp.isBlank()) {
      throw ServiceException("MISSING_REQUIRE", "OTP_IS_NULL")
    }
  }

  fun withCredentials(refNo: String, otp: String): TourismValidateOtpUseCase {
    this.refNo = refNo
    this.otp = otp
    return this
  }

  private fun clearCachedOtpTimestamp() {
    prefs.deleteCachedOtpTimestamp()
  }
}
