package android.app

import com.valdenia.customer.qr.data.api.travel.card.confirm.StandardTransferConfirmCall

open class StandardTransferConfirmService : Api() {

    /**
     * The cast is unchecked: any ApiParams other than StandardTransferConfirmRequest throws
     * ClassCastException.
     */
    override fun execute(param: ApiParams): eyn<StandardTransferConfirmResponse> {
        return request(param as StandardTransferConfirmRequest)
    }

    open fun request(param: StandardTransferConfirmRequest): eyn<StandardTransferConfirmResponse> {
        return ServiceLocator.instance.createService(StandardTransferConfirmCall::class.java).request(param)
    }
}
