package android.app

import com.valdenia.customer.qr.data.api.welfare.qr.GenerateWelfareQrCall

/*
** Welfare.
*/
open class GenerateWelfareQrService : Api() {

    /**
     * Any params other than GenerateWelfareQrRequest throw ClassCastException here.
     */
    override fun execute(params: ApiParams): eyn<*> {
        return request(params as GenerateWelfareQrRequest)
    }

    open fun request(param: GenerateWelfareQrRequest): eyn<GenerateWelfareQrResponse> {

        // The call is looked up on each request.
        val call: GenerateWelfareQrCall = ServiceLocator.create(GenerateWelfareQrCall::class.java)
        return call.request(param)
    }
}
