package android.app

import com.valdenia.customer.qr.data.api.wallet.detail.GetMyWalletDetailCall

/**
 * Open, so subclasses can override request. The Observable comes straight from
 * GetMyWalletDetailCall.
 */
open class GetMyWalletDetailService : UseCase<GetMyWalletDetailRequest, GetMyWalletDetailResponse>() {

    override fun request(param: GetMyWalletDetailRequest): Observable<GetMyWalletDetailResponse> {
        return ApiClient2.create(GetMyWalletDetailCall::class.java).request(param)
    }
}
