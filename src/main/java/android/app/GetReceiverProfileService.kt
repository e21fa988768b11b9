package android.app

import com.valdenia.customer.qr.data.api.profile.GetReceiverProfileCall

open class GetReceiverProfileService : UseCase() {
    override fun execute(param: BaseRequest): Observable<*> {
        // Any BaseRequest other than GetReceiverProfileRequest makes this cast throw
        // ClassCastException.
        return request(param as GetReceiverProfileRequest)
    }

    open fun request(param: GetReceiverProfileRequest): Observable<GetReceiverProfileResponse> {
        return ApiClient2.create(GetReceiverProfileCall::class.java).request(param)
    }
}
