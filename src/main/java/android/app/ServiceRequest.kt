package android.app

import com.valdenia.customer.qr.data.api.travel.card.consent.accept.AcceptConsentFlagCardCall

open class ServiceRequest: Api() {

    /**
     * Only a MccAcceptConsentFlagCardRequest is accepted; any other ApiParams fails the cast.
     */
    override fun execute(param: ApiParams): eyn<*> {
        return request(param as MccAcceptConsentFlagCardRequest)
    }

    fun request(param: MccAcceptConsentFlagCardRequest): eyn<MccAcceptConsentFlagCardResponse> {
        return ServiceLocator.createService(AcceptConsentFlagCardCall::class.java).request(param)
    }

}
