package android.app

import com.valdenia.customer.qr.data.api.firebase.UpdateTokenCall

open class UpdateTokenService : UseCase<BaseRequest>() {
    override fun execute(baseRequest: BaseRequest): eyn<UpdateTokenResponse> {
        // Throws ClassCastException if given any BaseRequest other than an UpdateTokenRequest.
        return request(baseRequest as UpdateTokenRequest)
    }

    open fun request(param: UpdateTokenRequest): eyn<UpdateTokenResponse> {
        return ApiClient2.create(UpdateTokenCall::class.java).request(param)
    }
}
