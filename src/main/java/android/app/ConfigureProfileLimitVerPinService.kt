package android.app

import com.valdenia.customer.qr.data.api.setting.ConfigureProfileLimitVerPinCall

open class ConfigureProfileLimitVerPinService : UseCase() {

    /**
     * A null or differently typed request throws at this cast, before any call.
     */
    override fun execute(request: BaseRequest?): eyn<ConfigureProfileLimitResponse> {
        return request(request as ConfigureProfileLimitRequest)
    }

    /**
     * Differs from the per-day service only in the call interface created.
     */
    open fun request(param: ConfigureProfileLimitRequest): eyn<ConfigureProfileLimitResponse> {
        return ApiClient2.create(ConfigureProfileLimitVerPinCall::class.java).request(param)
    }
}
