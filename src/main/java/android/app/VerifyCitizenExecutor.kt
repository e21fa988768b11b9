/*
 * Validates a citizen ID as a UseCase: execute gets the VerifyCitizenAPICall service from
 * ServiceLocator and returns its validate Observable unchanged.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.verify.citizen.VerifyCitizenAPICall
import io.reactivex.Observable

open class VerifyCitizenExecutor : UseCase<VerifyCitizenRequest, VerifyCitizenResponse>() {
    public override fun execute(param: VerifyCitizenRequest): Observable<VerifyCitizenResponse> {
        return ServiceLocator.createService(VerifyCitizenAPICall::class.java).validate(param)
    }
}
