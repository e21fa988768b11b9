package android.app

import com.valdenia.customer.qr.data.api.pin.change.ChangePinCall

open class ChangePinRepository : Api() {
    /**
     * The cast assumes a ChangePinRequest. Any other ApiParams throws ClassCastException.
     */
    override fun execute(params: ApiParams): ResponseStream<ChangePinResponse> =
        request(params as ChangePinRequest)

    open fun request(param: ChangePinRequest): ResponseStream<ChangePinResponse>  =
        ServiceLocator.create(ChangePinCall::class.java).request(param)
}
