package android.app

import com.valdenia.customer.qr.data.api.netbank.account.get.GetAccountFromNetbankCall

open class GetAccountFromNetbankRunner : Api() {

    /**
     * Throws ClassCastException unless params is a GetAccountFromNetbankRequest.
     */
    override fun execute(params: ApiParams)
            : eyn<GetAccountFromNetbankResponse> {
        return request(params as GetAccountFromNetbankRequest)
    }

    /**
     * Open, so a subclass can replace the call; the service comes from ServiceLocator on every
     * call.
     */
    public open fun request(param: GetAccountFromNetbankRequest)
            : eyn<GetAccountFromNetbankResponse> {
        return ServiceLocator.createService(GetAccountFromNetbankCall::class.java)
            .request(param)
    }
}
