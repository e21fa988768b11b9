/*
 * Callable that returns an OTP request service from ServiceFactory on each call.
 */
package android.app

object OtpRequestServiceProvider : () -> OtpRequestUseCase {

    override fun invoke(): OtpRequestUseCase = create()

    fun create(): OtpRequestUseCase {
        return ServiceFactory.createOtpRequestUseCase()
    }
}
