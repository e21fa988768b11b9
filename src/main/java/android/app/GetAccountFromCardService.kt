/*
 * Runs the card-to-account lookup as a UseCase: execute narrows the generic request, and request
 * hands it to the GetAccountFromCardCall from ServiceLocator.
 */
package android.app

import com.valdenia.customer.qr.data.api.netbank.card.get.GetAccountFromCardCall
import io.reactivex.Observable

open class GetAccountFromCardService: UseCase<BaseRequest, GetAccountFromCardResponse>() {
    /**
     * The cast throws ClassCastException if param is any other BaseRequest type.
     */
    override fun execute(param: BaseRequest): Observable<GetAccountFromCardResponse> = request(param as GetAccountFromCardRequest)

    /**
     * Being open, subclasses can replace this lookup; the call is fetched from ServiceLocator on
     * each invocation.
     */
    open fun request(param: GetAccountFromCardRequest): Observable<GetAccountFromCardResponse> =
            ServiceLocator
                    .getService(GetAccountFromCardCall::class.java)
                    .request(param)

}
