package android.app

import com.valdenia.customer.qr.data.api.user.register.RegisterUserCall

open class RegisterUserCaller constructor() : UseCase<BaseRequest>() {

    /**
     * Casts without checking, so passing any other BaseRequest subtype throws ClassCastException.
     */
    override fun execute(param: BaseRequest): Observable<RegisterUserResponse> {
        return request(param as RegisterUserRequest)
    }

    /**
     * Builds a RegisterUserCall service from ApiClient2 and sends the request.
     */
    open fun request(param: RegisterUserRequest): Observable<RegisterUserResponse> {
        return ApiClient2
                .createService(RegisterUserCall::class.java)
                .request(param)
    }

}
