package android.app

import com.valdenia.customer.qr.data.api.scan.qr.ScanQrCall

open class ScanQrService : Api<ScanQrRequest, ScanQrResponse>() {
    /**
     * Gets ScanQrCall from ServiceLocator on each call and passes the request through unchanged.
     */
    override fun request(param: ScanQrRequest): eyn<ScanQrResponse> {
        return ServiceLocator.create(ScanQrCall::class.java).request(param)
    }
}
