package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.home.GetGWalletHomeConfigAPICall

open class GetGWalletHomeConfigService: Api() {
    override fun execute(params: ApiParams): Observable<GetGWalletHomeConfigResponse> {
        // The cast throws ClassCastException for any other ApiParams subclass passed in.
        return request(params as GetGWalletHomeConfigRequest)
    }

    open fun request(param: GetGWalletHomeConfigRequest): Observable<GetGWalletHomeConfigResponse> {
        return ApiClient.instance.createService(GetGWalletHomeConfigAPICall::class.java).request(param)
    }
}
