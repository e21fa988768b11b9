package android.app

import com.valdenia.customer.qr.data.api.studentloan.paymentoptions.GetPaymentOptionsCall

open class djd : ddc() {

    /**
     * Casts params to dje; any other ddd type throws ClassCastException.
     */
    override fun `do`(params: ddd): eyn<djg> = request(params as dje)

    open fun request(param: dje): eyn<djg> =
            dcl.cdU.z(GetPaymentOptionsCall::class.java).request(param)

}
