package android.app

import com.valdenia.customer.qr.data.api.term.accept.AcceptTermsCall

open class AcceptTermService : UseCase() {
    /**
     * The cast throws ClassCastException unless param is an AcceptTermRequest.
     */
    override fun execute(param: BaseRequest): eyn<AcceptTermResponse> {
        return request(param as AcceptTermRequest)
    }

    /**
     * Open, so a subclass can replace the network call.
     */
    open fun request(param: AcceptTermRequest): eyn<AcceptTermResponse> {
        return ApiClient2.create(AcceptTermsCall::class.java).request(param)
    }
}
