/*
 * Sends a VerifyCitizenLaserRequest as a UseCase: execute fetches VerifyLaserIdAPICall from
 * ServiceLocator and returns its validate Observable as is.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.verify.laser.VerifyLaserIdAPICall
import io.reactivex.Observable

open class VerifyLaserExecutor : UseCase<VerifyCitizenLaserRequest, VerifyCitizenLaserResponse>() {
    public override fun execute(param: VerifyCitizenLaserRequest): Observable<VerifyCitizenLaserResponse> {
        return ServiceLocator.createService(VerifyLaserIdAPICall::class.java).validate(param)
    }
}
