/*
 * Looks up a scanned barcode through ScanBarcodeService and emits the scanBarcodeResp part of the
 * reply. setBarcode must be called first, since the request is built from the barcode field and a
 * blank value is refused. A reply passes only when its status code is in tokens and its body is
 * non-null.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class BarcodeQueryUseCase (
        api: ScanBarcodeService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<ScanBarcodeRequest, ScanBarcodeResponse, ScanBarcodeResponseModel, ScanBarcodeService>(api, schedulerProvider) {
    
    // Request Parameters
    private var barcode = ""

    override fun createRequestParam(): ScanBarcodeRequest = newRequest()

    /**
     * Checks run in order: the status first, then the body, so an error status is reported even
     * when the body is null.
     */
    override fun validateResponse(result: ScanBarcodeResponse): Observable<ScanBarcodeResponseModel> {
        val hResp = result.headerResp
        if (hResp.statusCode !in tokens) {
            throw ServiceException(errorCd = hResp.statusCode, message = result.headerResp.statusDesc)
        }

        // A success status with a null scanBarcodeResp still fails, with RESPONSE_IS_NULL.
        val response = result.scanBarcodeResp ?: throw ServiceException("RESPONSE_IS_NULL")
        return Observable.just(response)
    }

    override fun onBeforeRequest() {
        // The default "" makes this throw unless setBarcode was given a non-blank value.
        if (barcode.isBlank()) {
            throw ServiceException("MISSING_REQUIRE", "BARCODE_IS_NULL")
        }
    }

    // =============================================================================================================================================================================
    // Builder
    protected fun newRequest(): ScanBarcodeRequest = ScanBarcodeRequest(barcode)

    fun setBarcode(barcode: String): BarcodeQueryUseCase {
        this.barcode = barcode
        return this
    }

    companion object Code
}
