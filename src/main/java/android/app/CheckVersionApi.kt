package android.app

import com.valdenia.customer.qr.data.api.splash.version.CheckVersionCall

open class CheckVersionApi : Api<CheckVersionResponse>() {

    /**
     * The cast throws ClassCastException if any other ApiParams type is passed.
     */
    override fun execute(param: ApiParams): eyn<CheckVersionResponse> =
        request(param as CheckVersionRequest)


    open fun request(param: CheckVersionRequest): eyn<CheckVersionResponse> =
        ApiServiceFactory.create(CheckVersionCall::class.java).request(param)

}
