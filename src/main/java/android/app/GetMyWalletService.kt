/*
 * Use case that sends a GetMyWalletRequest through a GetMyWalletCall service from ServiceLocator
 * and returns the response stream.
 */
package android.app

import com.valdenia.customer.qr.data.api.wallet.info.GetMyWalletCall
import io.reactivex.Observable

open class GetMyWalletService : UseCase<GetMyWalletRequest, GetMyWalletResponse>() {

    override fun execute(param: GetMyWalletRequest): Observable<GetMyWalletResponse> {
        return ServiceLocator.create(GetMyWalletCall::class.java).request(param)
    }
}
