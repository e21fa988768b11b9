/*
 * Sends a scanned QR string through ScanQrService and emits consumerResponseScanQR from the reply.
 * Callers must call setQr before running, because the request is built from the qr field and a
 * blank value is rejected. The header status code must be in tokens, and the body must be
 * non-null.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class QrQueryUseCase (
        api: ScanQrService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<ScanQrRequest, ScanQrResponse, ScanQrResponseModel, ScanQrService>(api, schedulerProvider) {

    // Request Parameters
    private var qr = ""

    override fun createRequestParam(): ScanQrRequest = newRequest()

    override fun validateResponse(result: ScanQrResponse): Observable<ScanQrResponseModel> {
        val hResp = result.headerResp
        // A status outside tokens becomes a ServiceException with the reply's code and
        // description.
        if (hResp.statusCode !in tokens) {
            throw ServiceException(errorCd = hResp.statusCode, message = result.headerResp.statusDesc)
        }

        // A good status with no consumerResponseScanQR still fails, with RESPONSE_IS_NULL.
        val response = result.consumerResponseScanQR ?: throw ServiceException("RESPONSE_IS_NULL")
        return Observable.just(response)
    }

    override fun onBeforeRequest() {
        // The default "" is blank, so this throws unless setQr supplied real content.
        if (qr.isBlank()) {
            throw ServiceException("MISSING_REQUIRE", "QR_IS_NULL")
        }
    }

    // =============================================================================================================================================================================
    // Builder
    protected fun newRequest(): ScanQrRequest = ScanQrRequest(qr)

    fun setQr(qr: String): QrQueryUseCase {
        this.qr = qr
        return this
    }

    companion object Code
}
