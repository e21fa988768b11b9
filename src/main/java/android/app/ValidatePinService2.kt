package android.app

import com.valdenia.customer.qr.data.api.welfare.pin.ValidatePinPracharatCall
import io.reactivex.Observable

/*
** Welfare.
*/
open class ValidatePinService2 : UseCase<BaseRequest, ValidatePinResponse>() {

    /**
     * Any params other than ValidatePinRequest2 throw ClassCastException here.
     */
    override fun execute(params: BaseRequest): Observable<ValidatePinResponse> {
        return request(params as ValidatePinRequest2)
    }

    open fun request(param: ValidatePinRequest2): Observable<ValidatePinResponse> {

        // The call is looked up on each request.
        val call: ValidatePinPracharatCall = ServiceLocator.create(ValidatePinPracharatCall::class.java)
        return call.request(param)
    }
}
