package android.app

import com.valdenia.customer.qr.data.api.pin.validate.ValidatePinCall

open class ValidatePinService : UseCase() {
    override fun execute(param: BaseRequest): Observable<*> {
        // The cast throws ClassCastException unless the request is a ValidatePinRequest.
        return request(param as ValidatePinRequest)
    }

    open fun request(param: ValidatePinRequest): Observable<ValidatePinResponse> {
        return ApiClient2.create(ValidatePinCall::class.java).request(param)
    }
}
