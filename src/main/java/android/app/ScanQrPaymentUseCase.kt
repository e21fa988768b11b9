/*
 * Builds a wallet QR request from a payer device id and an optional amount and fee, then unwraps
 * the reply content. Chainable setters fill the private fields that createRequest copies into the
 * request model. onBeforeRequest throws when the device id is blank. handleResponse checks
 * EXPIRED_CODES first, then SUCCESS_CODE, and throws for anything else.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class ScanQrPaymentUseCase(
    api: GenGWalletQRService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<GenGWalletQRServiceRequest, GenGWalletQRResponse, GenGWalletQRResponseModel, GenGWalletQRService>(api, schedulerProvider) {

    private var payerDeviceId: String = ""
    private var amount: Double? = null
    private var fee: Double? = null

    override fun createRequestParam(): GenGWalletQRServiceRequest = createRequest()

    override fun onBeforeRequest() {
        // isBlank also rejects whitespace-only ids such as "  ", which isEmpty would let through.
        if (payerDeviceId.isBlank()) {
            throw ServiceException("MISSING_REQUIRE","QR_IS_NULL_OR_EMPTY")
        }
    }

    override fun validateResponse(response: GenGWalletQRResponse): Observable<GenGWalletQRResponseModel> = handleResponse(response as GenGWalletQRResponse)

    protected fun createRequest(): GenGWalletQRServiceRequest = GenGWalletQRServiceRequest(GenGWalletQRRequestModel(payerDeviceId, amount, fee))

    protected fun handleResponse(result: GenGWalletQRResponse): Observable<GenGWalletQRResponseModel> =
        if (EXPIRED_CODES.contains(result.headerResp.statusCode)) {
            throw ServiceException(result.headerResp.statusCode,  "DATE_EXPIRED")
        }else if (SUCCESS_CODE.contains(result.headerResp.statusCode))
            /**
             * A success status with null content throws RESPONSE_IS_NULL rather than emitting
             * nothing.
             */
            result.content?.let {
                Observable.just(it)
            } ?: throw ServiceException("RESPONSE_IS_NULL")
        else
            throw ServiceException(result.headerResp.statusCode,result.headerResp.statusDesc)

    /**
     * Set Payer Device Id
     */
    fun setPayerDeviceId(payerDeviceId: String): ScanQrPaymentUseCase {
        this.payerDeviceId = payerDeviceId
        return this
    }

    fun setAmounts(amount: Double?, fee: Double?): ScanQrPaymentUseCase {
        this.amount = amount
        this.fee = fee
        return this
    }

    companion object {
        private val EXPIRED_CODES = arrayListOf("TC008")
    }
}
