package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

/**
 * Validates the tourism-campaign OTP; the same logic as ValidateOtpService.2.kt, which cannot be
 * built beside ValidateOtpService.kt (same class name).
 */
class TourismValidateOtpUseCase(
        api: TourismValidateOtpApi,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
        private val prefs: CustomerPrefs = AppSession.getSessionOrCreate()
) : BaseUseCase<ValidateOtpRequest2, ValidateOtpResponse2, String, TourismValidateOtpApi>(api, schedulerProvider) {

    private var refNo = ""
    private var otp = "0"

    override fun createRequestParam(): ValidateOtpRequest2 {
        return ValidateOtpRequest2(refNo, otp)
    }

    override fun validateResponse(response: ValidateOtpResponse2): Observable<String> {
        val header = response.headerResp
        if (!tokens.contains(header.statusCode)) throw ServiceException(header.statusCode, header.statusDesc)
        prefs.deleteCachedOtpTimestamp()
        return Observable.just(tokens[0])
    }

    override fun onBeforeRequest() {
        if (refNo.isBlank()) throw ServiceException("MISSING_REQUIRE", "REF_NO_IS_NULL")
        if (otp.isBlank()) throw ServiceException("MISSING_REQUIRE", "OTP_IS_NULL")
    }

    fun setReferenceAndOtp(refNo: String, otp: String): TourismValidateOtpUseCase {
        this.refNo = refNo
        this.otp = otp
        return this
    }
}
