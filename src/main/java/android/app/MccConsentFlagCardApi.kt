package android.app

import com.valdenia.customer.qr.data.api.travel.card.consent.get.MccConsentFlagCardCall

class MccConsentFlagCardApi: Api() {
    /**
     * Only a MccConsentFlagCardRequest is accepted; any other ApiParams fails the cast.
     */
    override fun execute(param: ApiParams): eyn<*> {
        return request(param as MccConsentFlagCardRequest)
    }

    fun request(param: MccConsentFlagCardRequest) : eyn<MccConsentFlagCardResponse>{
        return ServiceLocator.createService(MccConsentFlagCardCall::class.java).request(param)
    }
}
