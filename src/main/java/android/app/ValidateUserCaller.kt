package android.app

import com.valdenia.customer.qr.data.api.user.validate.ValidateUserCall

open class ValidateUserCaller constructor() : UseCase<BaseRequest>() {

    /**
     * Casts without checking, so passing any other BaseRequest subtype throws ClassCastException.
     */
    override fun execute(param: BaseRequest): Observable<ValidateUserResponse> {
        return request(param as ValidateUserRequest)
    }

    /**
     * Builds a ValidateUserCall service from ApiClient2 and sends the request.
     */
    open fun request(param: ValidateUserRequest): Observable<ValidateUserResponse> {
        return ApiClient2
                .createService(ValidateUserCall::class.java)
                .request(param)
    }

}
