/*
 * Adapts UseCase to the validate-user call: execute narrows its BaseRequest and hands it to
 * request, which gets a ValidateUserCall service from ServiceLocator and returns that call's
 * Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.user.validate.ValidateUserCall
import io.reactivex.Observable

open class ValidateUserCaller constructor() : UseCase<BaseRequest, ValidateUserResponse>() {

    override fun execute(param: BaseRequest): Observable<ValidateUserResponse> {
        // Any other BaseRequest type makes this cast throw ClassCastException.
        return request(param as ValidateUserRequest)
    }

    /**
     * Builds a ValidateUserCall service from ServiceLocator and sends the request.
     */
    open fun request(param: ValidateUserRequest): Observable<ValidateUserResponse> {
        return ServiceLocator
                .createService(ValidateUserCall::class.java)
                .request(param)
    }

}
