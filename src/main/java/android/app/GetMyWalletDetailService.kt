/*
 * Runs the wallet-detail request by getting a GetMyWalletDetailCall from ServiceLocator and
 * returning its Observable reply unchanged.
 */
package android.app

import com.valdenia.customer.qr.data.api.wallet.detail.GetMyWalletDetailCall
import io.reactivex.Observable

open class GetMyWalletDetailService : UseCase<GetMyWalletDetailRequest, GetMyWalletDetailResponse>() {

    override fun execute(param: GetMyWalletDetailRequest): Observable<GetMyWalletDetailResponse> {
        return ServiceLocator.create(GetMyWalletDetailCall::class.java).request(param)
    }
}
