/*
 * Runs the OTP request: execute casts any BaseRequest to OtpRequest, throwing ClassCastException
 * for other types, and request sends it through an OtpRequestCall from ServiceLocator.
 */
package android.app

import com.valdenia.customer.qr.data.api.otp.request.OtpRequestCall
import io.reactivex.Observable

open class OtpRequestService : UseCase<BaseRequest, OtpResponse>() {

  override fun execute(params: BaseRequest): Observable<OtpResponse> = request(params as OtpRequest)

  open fun request(param: OtpRequest) = ServiceLocator.create(OtpRequestCall::class.java).request(param)
}
