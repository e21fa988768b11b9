package android.app

import com.valdenia.customer.qr.data.api.otp.request.OtpRequestCall

open class OtpRequestService : Api() {

  /**
   * Any params other than OtpRequest throw ClassCastException at this cast.
   */
  override fun execute(params: ApiParams): Observable<*> = request(params as OtpRequest)

  open fun request(param: OtpRequest) = ServiceLocator.create(OtpRequestCall::class.java).request(param)
}
