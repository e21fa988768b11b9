package android.app

import com.valdenia.customer.qr.data.api.setting.ConfigureProfileLimitPerDayCall

open class ConfigureProfileLimitPerDayService : UseCase() {

    /**
     * A null or differently typed request throws at this cast instead of reaching the API.
     */
    override fun execute(request: BaseRequest?): eyn<ConfigureProfileLimitResponse> {
        return request(request as ConfigureProfileLimitRequest)
    }

    /**
     * Left open so a subclass can replace the network call.
     */
    open fun request(param: ConfigureProfileLimitRequest): eyn<ConfigureProfileLimitResponse> {
        return ApiClient2.create(ConfigureProfileLimitPerDayCall::class.java).request(param)
    }
}
