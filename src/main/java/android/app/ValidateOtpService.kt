/*
 * Runs OTP validation: execute casts its BaseRequest to ValidateOtpRequest, throwing
 * ClassCastException for other types, and request sends it through a ValidateOtpCall from
 * ServiceLocator.
 */
package android.app

import com.valdenia.customer.qr.data.api.otp.validate.ValidateOtpCall
import io.reactivex.Observable

open class ValidateOtpService : UseCase<BaseRequest, ValidateOtpResponse>() {

  override fun execute(params: BaseRequest): Observable<ValidateOtpResponse> = request(params as ValidateOtpRequest)

  open fun request(param: ValidateOtpRequest) = ServiceLocator.create(ValidateOtpCall::class.java).request(
      param
  )
}
