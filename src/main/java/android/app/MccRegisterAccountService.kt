package android.app

import com.valdenia.customer.qr.data.api.travel.card.register.MccRegisterAccountCall

open class MccRegisterAccountService : UseCase() {

    open fun request(
        param: MccRegisterAccountRequest
    ): eyn<MccRegisterAccountResponse> =
        Clients
            .create(MccRegisterAccountCall::class.java)
            .request(param)

    /**
     * The cast throws ClassCastException for any request that is not an MccRegisterAccountRequest.
     */
    override fun execute(param: BaseRequest): eyn<MccRegisterAccountResponse> {
        return request(param as MccRegisterAccountRequest)
    }

}
