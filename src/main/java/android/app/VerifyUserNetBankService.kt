/*
 * Runs netbank credential verification as a UseCase: execute narrows the generic request, and
 * request hands it to the VerifyUserNetBankCall from ServiceLocator.
 */
package android.app

import com.valdenia.customer.qr.data.api.netbank.account.verify.VerifyUserNetBankCall
import io.reactivex.Observable

open class VerifyUserNetBankService: UseCase<BaseRequest, VerifyUserNetBankResponse>() {
    /**
     * The cast throws ClassCastException if param is any other BaseRequest type.
     */
    override fun execute(param: BaseRequest): Observable<VerifyUserNetBankResponse> = request(param as VerifyUserNetBankRequest)

    /**
     * Being open, subclasses can replace this call; the service is fetched from ServiceLocator on
     * each invocation.
     */
    open fun request(param: VerifyUserNetBankRequest): Observable<VerifyUserNetBankResponse> =
            ServiceLocator
                    .getService(VerifyUserNetBankCall::class.java)
                    .request(param)

}
