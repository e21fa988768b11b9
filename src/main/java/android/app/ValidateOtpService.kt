package android.app

import com.valdenia.customer.qr.data.api.otp.validate.ValidateOtpCall

open class ValidateOtpService : Api() {

  /**
   * Params other than ValidateOtpRequest fail this cast with ClassCastException.
   */
  override fun execute(params: ApiParams): Observable<*> = request(params as ValidateOtpRequest)

  open fun request(param: ValidateOtpRequest) = ServiceLocator.create(ValidateOtpCall::class.java).request(
      param
  )
}
