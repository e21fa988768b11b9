package android.app

import com.valdenia.customer.qr.data.api.splash.privilege.CheckPrivilegeCall

open class CheckPrivilegeApi : Api<CheckPrivilegeResponse>() {

    /**
     * The cast throws ClassCastException if any other ApiParams type is passed.
     */
    override fun execute(param: ApiParams): eyn<CheckPrivilegeResponse> =
        request(param as CheckPrivilegeRequest)


    open fun request(param: CheckPrivilegeRequest): eyn<CheckPrivilegeResponse> =
        ApiServiceFactory.create(CheckPrivilegeCall::class.java).request(param)

}
