package android.app

import com.valdenia.customer.qr.service.ServiceException

import java.util.Date
import io.reactivex.Observable

class OtpRequestUseCase(
        api: OtpRequestService,
        schedulerProvider : SchedulerProvider = DefaultSchedulerProvider(),
        private val prefs: CustomerPrefs = AppSession.getSessionOrCreate()) : BaseUseCase<OtpRequest, OtpResponse, OtpResponseModel, OtpRequestService>(api, schedulerProvider) {

    /**
     * Counts requests made through this instance only. It is not kept in prefs, so a new instance
     * starts again at 0.
     */
    private var counter = 0
    private var mobileNumber = ""
    private var authType = "AUT"

    override fun createRequestParam(): OtpRequest = buildRequest()

    override fun validateResponse(result: OtpResponse): Observable<OtpResponseModel> = handleResponse(result as OtpResponse)

    fun setMobileNumber(mobileNumber: String): OtpRequestUseCase {
        this.mobileNumber = mobileNumber
        return this
    }

    protected fun buildRequest(): OtpRequest = OtpRequest(OtpRequestModel(mobileNumber, authType))

    protected fun handleResponse(result: OtpResponse): Observable<OtpResponseModel> {
        val header: HeaderResponse = result.headerResp
        if (!SUCCESS_CODE.contains(header.statusCode)) {
            throw ServiceException(header.statusCode, result.headerResp.statusDesc)
        }

        val otpResponse = result.otpResp ?: throw ServiceException("RESPONSE_IS_NULL")

        // Clean Otp Timestamp
        prefs.deleteCachedOtpTimestamp()

        return Observable.just(otpResponse)
    }

    /**
     * Order matters: an invalid number fails before any counting, and the reset runs before the
     * cool-down check so its fresh timestamp blocks at once. counter++ comes last so rejected
     * calls are not counted. Calls 1 to 3 pass. Call 4 resets to 0, saves now, and throws.
     */
    override fun onBeforeRequest() {
        validateMobileNumber(mobileNumber)
        resetCounterIfNeeded()
        checkCoolDown()
        counter++
    }

    /**
     * Validates the provided mobile number and handles any errors.
     *
     * @param mobileNumber The mobile number to be validated.
     */
    fun validateMobileNumber(mobileNumber: String) {
        // A valid number replaces the stored record with a new PhoneInvalid, clearing earlier
        // strikes.
        if (mobileNumber.isMobileNumber()) {
            // Create and save a PhoneInvalid record if the input is a mobile number.
            createAndSaveRecord()
        } else {
            // Handle the case where the provided input is not a valid mobile number.
            handleInvalidMobile()
        }
    }

    private fun createAndSaveRecord(): PhoneInvalid {
        val phoneInvalid = PhoneInvalid()
        prefs.savePhoneNumberInvalid(phoneInvalid)
        return phoneInvalid
    }

    fun handleInvalidMobile() {
        var phoneInvalid = prefs.getPhoneNumberInvalid()

        // At three strikes, calls are refused while the stored time is within 300 seconds. After
        // that the count restarts from a new record.
        if (phoneInvalid.number == 3) {
            val time = phoneInvalid.time ?: 0L

            if (time.isWithinSeconds(300)) {
                throw ServiceException("PHONE_NUMBER_INVALID_OVER_3_TIMES", "PHONE_NUMBER_INVALID_OVER_3_TIMES")
            } else {
                // Create a new PhoneInvalid record if the previous one has expired.
                phoneInvalid = createAndSaveRecord()
            }
        }
        var value = phoneInvalid.number ?: 0
        phoneInvalid.number = ++value
        phoneInvalid.time = Date().time
        prefs.savePhoneNumberInvalid(phoneInvalid)
        // This always throws, even after saving, so an invalid number never reaches the request.
        throw ServiceException("MOBILE_NUMBER_IS_INVALID", "MOBILE_NUMBER_IS_INVALID")
    }

    private fun resetCounterIfNeeded() {
        if (counter == 3) {
            counter = 0
            // Save current timestamp cache to enforce a cool-down period.
            prefs.saveCachedOtpTimestamp(Date().time)
        }
    }

    fun checkCoolDown() {
        val timestamp = prefs.getCachedOtpTimestamp()
        if (timestamp.isWithinSeconds(300)) {
            throw ServiceException("MISSING_REQUIRE", "REQUEST_OTP_IS_STILL_COOL_DOWN")
        }

        // Clean Cache when Cool down is over
        prefs.deleteCachedOtpTimestamp()
    }

    companion object Code
}
