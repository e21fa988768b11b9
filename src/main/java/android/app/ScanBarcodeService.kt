/*
 * Sends a ScanBarcodeRequest through a ScanBarcodeCall from ServiceLocator and returns the reply
 * as an Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.scan.barcode.ScanBarcodeCall
import io.reactivex.Observable

open class ScanBarcodeService : UseCase<ScanBarcodeRequest, ScanBarcodeResponse>() {
    override fun execute(param: ScanBarcodeRequest): Observable<ScanBarcodeResponse> {
        return ServiceLocator.create(ScanBarcodeCall::class.java).request(param)
    }
}
