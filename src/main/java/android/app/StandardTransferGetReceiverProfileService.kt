package android.app

import com.valdenia.customer.qr.data.api.travel.card.profile.StandardTransferGetReceiverProfileCall

open class StandardTransferGetReceiverProfileService : UseCase() {
    /**
     * Throws ClassCastException unless param is a StandardTransferGetReceiverProfileRequest;
     * request stays open so subclasses can replace the call.
     */
    override fun execute(param: BaseRequest): eyn<StandardTransferGetReceiverProfileResponse> {
        return request(param as StandardTransferGetReceiverProfileRequest)
    }

    open fun request(param: StandardTransferGetReceiverProfileRequest): eyn<StandardTransferGetReceiverProfileResponse> =
        ApiClient2.service(StandardTransferGetReceiverProfileCall::class.java).request(param)
}
