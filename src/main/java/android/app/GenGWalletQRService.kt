/*
 * Use case for QR generation. execute forwards to request, which gets a GenGWalletQRAPICall client
 * from ServiceLocator and returns that client's Observable. request is open, so a subclass can
 * replace the network call.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.gwallet.qr.GenGWalletQRAPICall
import io.reactivex.Observable

open class GenGWalletQRService : UseCase<GenGWalletQRServiceRequest, GenGWalletQRResponse>() {

    override fun execute(param: GenGWalletQRServiceRequest): Observable<GenGWalletQRResponse> =
        request(param)

    open fun request(param: GenGWalletQRServiceRequest): Observable<GenGWalletQRResponse> {
        return ServiceLocator.createService(GenGWalletQRAPICall::class.java).request(param)
    }
}
