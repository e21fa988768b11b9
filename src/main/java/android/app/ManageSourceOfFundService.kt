/*
 * Submits the source-of-fund change by casting the generic request and handing it to the call
 * object that ServiceLocator creates.
 */
package android.app

import com.valdenia.customer.qr.data.api.sof.ManageSourceOfFundCall
import io.reactivex.Observable

open class ManageSourceOfFundService : UseCase<BaseRequest, ManageSourceOfFundResponse>() {

    override fun execute(request: BaseRequest): Observable<ManageSourceOfFundResponse> {
        // Other request types make the cast throw.
        return request(request as ManageSourceOfFundRequest)
    }

    open fun request(param: ManageSourceOfFundRequest): Observable<ManageSourceOfFundResponse> {
        return ServiceLocator.create(ManageSourceOfFundCall::class.java).request(param)
    }

}
