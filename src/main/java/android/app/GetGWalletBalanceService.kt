package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.gwallet.balance.GetGWalletBalanceAPICall

open class GetGWalletBalanceService : Api() {
    /**
     * Any ApiParams other than GetGWalletBalanceRequest fails here with ClassCastException.
     */
    override fun execute(params: ApiParams): eyn<GetGWalletBalanceResponse> {
        return request(params as GetGWalletBalanceRequest)
    }

    /**
     * Open, so the network call can be replaced by overriding.
     */
    open fun request(param: GetGWalletBalanceRequest): eyn<GetGWalletBalanceResponse> {
        return ApiClient.instance.create(GetGWalletBalanceAPICall::class.java).request(param)
    }
}
