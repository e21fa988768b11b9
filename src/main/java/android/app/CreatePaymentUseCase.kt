/*
 * Builds a benefit QR payment request from a payer device id and an optional amount and fee, and
 * unwraps the reply content. The chainable setters fill the private state that createRequest
 * reads. onBeforeRequest rejects an empty device id with a ServiceException. handleResponse checks
 * an expiry code before the generic success codes.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class CreatePaymentUseCase(
    api: GenBenefitQRServiceCaller,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<GenBenefitQRRequest, GenBenefitQRResponse, GenBenefitQRResponseModel, GenBenefitQRServiceCaller>(
    api,
    schedulerProvider
) {

    private var payerDeviceId: String = ""
    private var amount: Double? = null
    private var fee: Double? = null

    override fun createRequestParam(): GenBenefitQRRequest = createRequest()

    override fun onBeforeRequest() {
        // Only the empty string fails here; a whitespace-only id passes, unlike
        // ScanQrPaymentUseCase, which uses isBlank.
        if (payerDeviceId.isEmpty()) {
            throw ServiceException("MISSING_REQUIRE","PAYER_DEVICE_ID_MISSING")
        }
    }

    override fun validateResponse(response: GenBenefitQRResponse): Observable<GenBenefitQRResponseModel> =
        handleResponse(response as GenBenefitQRResponse)

    protected fun createRequest(): GenBenefitQRRequest = GenBenefitQRRequest(GenBenefitQRRequestModel(payerDeviceId, amount, fee))

    protected fun handleResponse(result: GenBenefitQRResponse): Observable<GenBenefitQRResponseModel> =
        if (result.headerResp.statusCode == "TC008") {
            throw ServiceException(result.headerResp.statusCode,  "DATE_EXPIRED")
        } else if (SUCCESS_CODE.contains(result.headerResp.statusCode))
            Observable.just(result.content)
        else
            throw ServiceException(result.headerResp.statusCode,result.headerResp.statusDesc)

    fun setPayerDeviceId(payerDeviceId: String): CreatePaymentUseCase {
        this.payerDeviceId = payerDeviceId
        return this
    }

    fun setAmounts(
        amount: Double?,
        fee: Double?
    ): CreatePaymentUseCase {
        this.amount = amount
        this.fee = fee
        return this
    }

    companion object
}
