package android.app

import com.valdenia.customer.qr.data.api.wallet.info.GetMyWalletCall
import io.reactivex.Observable

open class ProfileApi2 : UseCase<ProfileBody2, ProfileResponse2>() {

    override fun execute(param: ProfileBody2): Observable<ProfileResponse2> {
        return ServiceLocator.create(GetMyWalletCall::class.java).request(param)
    }
}
