package android.app

import com.valdenia.customer.qr.data.api.netbank.account.verify.VerifyUserNetBankCall

open class VerifyUserNetBankService: Api() {
    /**
     * The cast throws ClassCastException if param is any other ApiParams type.
     */
    override fun execute(param: ApiParams): eyn<VerifyUserNetBankResponse> = request(param as VerifyUserNetBankRequest)

    open fun request(param: VerifyUserNetBankRequest): eyn<VerifyUserNetBankResponse> =
            ServiceLocator
                    .getService(VerifyUserNetBankCall::class.java)
                    .request(param)

}
