package android.app

import com.valdenia.customer.qr.data.api.term.get.TermConditionCall

open class TermConditionService : UseCase() {
    /**
     * Any other BaseRequest subtype fails this cast with ClassCastException.
     */
    override fun execute(param: BaseRequest): eyn<TermConditionResponse> {
        return request(param as TermConditionRequest)
    }

    open fun request(param: TermConditionRequest): eyn<TermConditionResponse> {
        return ApiClient2.create(TermConditionCall::class.java).request(param)
    }
}
