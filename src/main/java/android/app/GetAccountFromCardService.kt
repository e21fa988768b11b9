package android.app

import com.valdenia.customer.qr.data.api.netbank.card.get.GetAccountFromCardCall

open class GetAccountFromCardService: Api() {
    /**
     * The cast throws ClassCastException if param is any other ApiParams type.
     */
    override fun execute(param: ApiParams): eyn<GetAccountFromCardResponse> = request(param as GetAccountFromCardRequest)

    open fun request(param: GetAccountFromCardRequest): eyn<GetAccountFromCardResponse> =
            ServiceLocator
                    .getService(GetAccountFromCardCall::class.java)
                    .request(param)

}
