package android.app

import com.valdenia.customer.qr.data.api.verify.slip.VerifyQrSlipCall

open class VerifyQrSlipCaller constructor() : UseCase<BaseRequest>() {

    /**
     * Casts without checking, so passing any other BaseRequest subtype throws ClassCastException.
     */
    override fun execute(param: BaseRequest): Observable<VerifyQrSlipResponse> {
        return request(param as VerifyQrSlipRequest)
    }

    /**
     * Builds a VerifyQrSlipCall service from ApiClient2 and sends the request.
     */
    open fun request(param: VerifyQrSlipRequest): Observable<VerifyQrSlipResponse> {
        return ApiClient2
                .createService(VerifyQrSlipCall::class.java)
                .request(param)
    }

}
