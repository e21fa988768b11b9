/*
 * Gets the certification API interface from ServiceLocator and returns its validate Observable;
 * execute takes the concrete request type, so no cast is involved.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.verify.certify.CertifyCitizenLaserAPICall
import io.reactivex.Observable

open class CertifyLaserService : UseCase<CertifyLaserRequest, CertifyCitizenLaserResponse>() {

    override fun execute(param: CertifyLaserRequest): Observable<CertifyCitizenLaserResponse> {
        return ServiceLocator.create(CertifyCitizenLaserAPICall::class.java).validate(param)
    }
}
