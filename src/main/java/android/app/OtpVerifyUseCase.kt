/*
 * Checks a one-time password against its reference number and mobile number through
 * ValidateOtpService. Setters fill the three fields, and onBeforeRequest rejects missing values.
 * handleResponse emits only a status string and reads no body from the reply.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class OtpVerifyUseCase(
        api : ValidateOtpService,
        schedulerProvider : SchedulerProvider = DefaultSchedulerProvider()) : BaseUseCase<ValidateOtpRequest, ValidateOtpResponse, String, ValidateOtpService>(api, schedulerProvider) {
    private var otp = ""
    private var refNo = ""
    private var mobileNumber = ""

    override fun createRequestParam(): ValidateOtpRequest = buildRequest()

    override fun validateResponse(result: ValidateOtpResponse): Observable<String> = handleResponse(result as ValidateOtpResponse)

    override fun onBeforeRequest() {
        if (otp.isBlank()) {
            throw ServiceException("MISSING_REQUIRE", "OTP_IS_NULL")
        }

        if (refNo.isBlank()) {
            throw ServiceException("MISSING_REQUIRE", "REF_NO_IS_NULL")
        }

        // A mobile number of exactly "0" is rejected like a blank one, but under
        // MOBILE_NUMBER_IS_ZERO rather than MISSING_REQUIRE; other values such as "00" pass this
        // check.
        if (mobileNumber.isBlank() || mobileNumber == "0") {
            throw ServiceException("MOBILE_NUMBER_IS_ZERO", "MOBILE_NUMBER_IS_INVALID_OR_ZERO")
        }
    }

    fun setOtp(otp: String): OtpVerifyUseCase {
        this.otp = otp
        return this
    }

    fun setRefNo(refNo: String): OtpVerifyUseCase {
        this.refNo = refNo
        return this
    }

    fun setMobileNumber(mobileNumber: String): OtpVerifyUseCase {
        this.mobileNumber = mobileNumber
        return this
    }

    protected fun buildRequest(): ValidateOtpRequest {
        return ValidateOtpRequest(otp, refNo, mobileNumber)
    }

    protected fun handleResponse(result: ValidateOtpResponse): Observable<String> {
        val header: HeaderResponse = result.headerResp
        if (!SUCCESS_CODE.contains(header.statusCode)) {
            throw ServiceException(header.statusCode, result.headerResp.statusDesc)
        }

        // On success the emitted value is the first entry of SUCCESS_CODE, not the server's own
        // status code.
        return Observable.just(SUCCESS_CODE[0])
    }

    companion object Code
}
