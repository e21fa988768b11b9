/*
 * Runs the netbank account lookup as a use case, passing the request to a service that
 * ServiceLocator creates and returning that service's Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.netbank.account.get.GetAccountFromNetbankCall
import io.reactivex.Observable

open class GetAccountFromNetbankRunner : UseCase<BaseRequest, GetAccountFromNetbankResponse>() {

    override fun execute(params: BaseRequest)
            : Observable<GetAccountFromNetbankResponse> {
        // Throws ClassCastException if params is any other BaseRequest type.
        return request(params as GetAccountFromNetbankRequest)
    }

    public open fun request(param: GetAccountFromNetbankRequest)
            : Observable<GetAccountFromNetbankResponse> {
        return ServiceLocator.createService(GetAccountFromNetbankCall::class.java)
            .request(param)
    }
}
