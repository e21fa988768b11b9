/*
 * Runs the privilege check: execute narrows the BaseRequest to CheckPrivilegeRequest, then request
 * sends it through a CheckPrivilegeCall from ServiceLocator and returns its Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.splash.privilege.CheckPrivilegeCall
import io.reactivex.Observable

open class CheckPrivilegeApi : UseCase<BaseRequest, CheckPrivilegeResponse>() {

    /**
     * The cast throws ClassCastException if any other BaseRequest type is passed.
     */
    override fun execute(param: BaseRequest): Observable<CheckPrivilegeResponse> =
        request(param as CheckPrivilegeRequest)


    /**
     * Open, so a subclass can swap out the call.
     */
    open fun request(param: CheckPrivilegeRequest): Observable<CheckPrivilegeResponse> =
        ServiceLocator.create(CheckPrivilegeCall::class.java).request(param)

}
