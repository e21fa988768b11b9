/*
 * Sends a register-account-card request through a call interface that ServiceLocator creates, and
 * returns its Observable response. execute casts the generic BaseRequest, so any other request
 * type throws ClassCastException.
 */
package android.app

import com.valdenia.customer.qr.data.api.travel.card.register.MccRegisterAccountCall
import io.reactivex.Observable

open class MccRegisterAccountService : UseCase<BaseRequest, MccRegisterAccountResponse>() {

    open fun request(
        param: MccRegisterAccountRequest
    ): Observable<MccRegisterAccountResponse> =
        ServiceLocator
            .create(MccRegisterAccountCall::class.java)
            .request(param)

    override fun execute(param: BaseRequest): Observable<MccRegisterAccountResponse> {
        return request(param as MccRegisterAccountRequest)
    }

}
