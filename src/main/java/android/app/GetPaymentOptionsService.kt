/*
 * Use case that narrows a BaseRequest to GetPaymentOptionsRequest and sends it through a
 * GetPaymentOptionsCall service.
 */
package android.app

import com.valdenia.customer.qr.data.api.studentloan.paymentoptions.GetPaymentOptionsCall
import io.reactivex.Observable

open class GetPaymentOptionsService : UseCase<BaseRequest, GetPaymentOptionsResponse>() {

    /**
     * Casts params to dje; any other ddd type throws ClassCastException.
     */
    override fun execute(params: BaseRequest): Observable<GetPaymentOptionsResponse> = request(params as GetPaymentOptionsRequest)

    /**
     * Open, so a subclass can replace the network call; execute reaches the service only through
     * this method.
     */
    open fun request(param: GetPaymentOptionsRequest): Observable<GetPaymentOptionsResponse> =
            ServiceLocator.Code.createService(GetPaymentOptionsCall::class.java).request(param)

}
