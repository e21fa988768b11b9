package android.app

import com.valdenia.customer.qr.data.api.scan.barcode.ScanBarcodeCall

open class ScanBarcodeService : Api<ScanBarcodeRequest, ScanBarcodeResponse>() {
    /**
     * Gets ScanBarcodeCall from ServiceLocator on each call and passes the request through
     * unchanged.
     */
    override fun request(param: ScanBarcodeRequest): eyn<ScanBarcodeResponse> {
        return ServiceLocator.create(ScanBarcodeCall::class.java).request(param)
    }
}
