/*
 * Adapts UseCase to the register-user call: execute narrows its BaseRequest and hands it to
 * request, which gets a RegisterUserCall service from ServiceLocator and returns that call's
 * Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.user.register.RegisterUserCall
import io.reactivex.Observable

open class RegisterUserCaller constructor() : UseCase<BaseRequest, RegisterUserResponse>() {

    override fun execute(param: BaseRequest): Observable<RegisterUserResponse> {
        // Any other BaseRequest type makes this cast throw ClassCastException.
        return request(param as RegisterUserRequest)
    }

    /**
     * Builds a RegisterUserCall service from ServiceLocator and sends the request.
     */
    open fun request(param: RegisterUserRequest): Observable<RegisterUserResponse> {
        return ServiceLocator
                .createService(RegisterUserCall::class.java)
                .request(param)
    }

}
