package android.app

import com.valdenia.customer.qr.data.api.travel.card.submit.StandardTransferSubmitCall

open class StandardTransferSubmitService : UseCase() {

    open fun request(
        param: StandardTransferSubmitRequest
    ): eyn<StandardTransferSubmitResponse> =
        Clients
            .create(StandardTransferSubmitCall::class.java)
            .request(param)

    /**
     * The cast throws ClassCastException for any request that is not a
     * StandardTransferSubmitRequest.
     */
    override fun execute(param: BaseRequest): eyn<StandardTransferSubmitResponse> {
        return request(param as StandardTransferSubmitRequest)
    }

}
