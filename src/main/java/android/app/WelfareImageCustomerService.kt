package android.app

import com.valdenia.customer.qr.data.api.welfare.imagecustomer.WelfareImageCustomerCall
import io.reactivex.Observable

/**
 * Runs the image customer call as an open UseCase. execute casts to WelfareImageCustomerRequest
 * and forwards it to request, which sends it through a WelfareImageCustomerCall built by
 * ServiceLocator.
 */
open class WelfareImageCustomerService : UseCase<BaseRequest, WelfareImageCustomerResponse>() {

    open fun request(
        param: WelfareImageCustomerRequest
    ): Observable<WelfareImageCustomerResponse> {
        return ServiceLocator.createService(WelfareImageCustomerCall::class.java)
            .request(param)
    }

    override fun execute(baseRequest: BaseRequest): Observable<WelfareImageCustomerResponse> {
        // Any other BaseRequest type throws ClassCastException here.
        return request(baseRequest as WelfareImageCustomerRequest)
    }
}
