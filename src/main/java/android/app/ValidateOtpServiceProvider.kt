/*
 * Callable that returns an OTP verification service from ServiceFactory on each call.
 */
package android.app

object ValidateOtpServiceProvider : () -> OtpVerifyUseCase {

    override fun invoke(): OtpVerifyUseCase = create()

    fun create(): OtpVerifyUseCase {
        return ServiceFactory.createOtpVerifyUseCase()
    }
}
