/*
 * Runs the laser verification as a UseCase and returns the Observable response of the
 * VerifyLaserCall service from ServiceLocator.
 */
package android.app

import com.valdenia.customer.qr.data.api.welfare.verify.laser.VerifyLaserCall
import io.reactivex.Observable

open class VerifyLaserService : UseCase<BaseRequest, VerifyLaserResponse>() {


    override fun execute(param: BaseRequest): Observable<VerifyLaserResponse> {
        // Any other BaseRequest subtype fails here with a ClassCastException.
        return request(param as VerifyLaserRequest)
    }

    open fun request(param: VerifyLaserRequest): Observable<VerifyLaserResponse> {
        return ServiceLocator.getService(VerifyLaserCall::class.java).request(param)
    }
}
