package android.app

/**
 * Callbacks the OTP presenter uses to update the form, show errors and report the final
 * verification result.
 */
interface OtpView : AppView {
    fun showOtpForm()
    fun showGenericError()
    fun resetOtpInput()
    fun showMobileNumberZeroError()
    fun finishVerification(userId: String, sourceOfFundFlag: String, resultCode: String)
    fun showReferenceNumber(refNo: String)
}
