/*
 * Sends a ScanQrRequest through a ScanQrCall from ServiceLocator and returns the response as an
 * Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.scan.qr.ScanQrCall
import io.reactivex.Observable

open class ScanQrService : UseCase<ScanQrRequest, ScanQrResponse>() {
    override fun execute(param: ScanQrRequest): Observable<ScanQrResponse> {
        return ServiceLocator.create(ScanQrCall::class.java).request(param)
    }
}
