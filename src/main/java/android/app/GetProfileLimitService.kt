package android.app

import com.valdenia.customer.qr.data.api.setting.GetProfileLimitCall

open class GetProfileLimitService : UseCase() {

    /**
     * Any request other than GetProfileLimitRequest, including null, fails at this cast.
     */
    override fun execute(request: BaseRequest?): eyn<GetProfileLimitResponse> {
        return request(request as GetProfileLimitRequest)
    }

    open fun request(param: GetProfileLimitRequest): eyn<GetProfileLimitResponse> {
        return ApiClient2.create(GetProfileLimitCall::class.java).request(param)
    }

}
