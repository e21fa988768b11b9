package android.app

import com.valdenia.customer.qr.data.api.welfare.pin.ValidatePinPracharatCall

/*
** Welfare.
*/
open class ValidatePinService2 : Api() {

    /**
     * Any params other than ValidatePinRequest2 throw ClassCastException here.
     */
    override fun execute(params: ApiParams): eyn<*> {
        return request(params as ValidatePinRequest2)
    }

    open fun request(param: ValidatePinRequest2): eyn<ValidatePinResponse> {

        // The call is looked up on each request.
        val call: ValidatePinPracharatCall = ServiceLocator.create(ValidatePinPracharatCall::class.java)
        return call.request(param)
    }
}
