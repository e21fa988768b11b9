package android.app

import com.valdenia.customer.qr.data.api.pin.forgot.ForgotPinCall

open class ForgotPinService : UseCase() {
    override fun execute(param: BaseRequest): Observable<*> {
        // The cast throws ClassCastException for any request other than ForgotPinRequest.
        return request(param as ForgotPinRequest)
    }

    open fun request(param: ForgotPinRequest): Observable<ForgotPinResponse> {
        return ApiClient2.create(ForgotPinCall::class.java).request(param)
    }
}
