/*
 * Checks a slip verification request and unwraps its reply through the BaseUseCase hooks. The
 * caller stores a VerifyQrSlipRequestModel with setBody. onBeforeRequest rejects it when the bank
 * code or transaction reference is null or blank. createRequestParam wraps it, and
 * validateResponse either emits the verification payload or throws a ServiceException.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class BankTransferStatusRequest(
    api: VerifyQrSlipCaller,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<VerifyQrSlipRequest, VerifyQrSlipResponse, VerifyQrSlipResponseModel, VerifyQrSlipCaller>(
    api = api,
    schedulerProvider = schedulerProvider
) {

    companion object

    private var body: VerifyQrSlipRequestModel = VerifyQrSlipRequestModel()

    /**
     * Bank code is checked before the transaction reference, so a body missing both reports only
     * BANK_CODE_IS_NULL.
     */
    override fun onBeforeRequest() {
        if (body.getBankCode().isNullOrBlank())
            throw ServiceException(
                "MISSING_REQUIRE",
                "BANK_CODE_IS_NULL"
            )
        if (body.getTransactionRef().isNullOrBlank())
            throw ServiceException(
                "MISSING_REQUIRE",
                "TRANS_REF_IS__NULL"
            )
    }

    override fun createRequestParam(): VerifyQrSlipRequest {
        return VerifyQrSlipRequest(body)
    }

    override fun validateResponse(result: VerifyQrSlipResponse): Observable<VerifyQrSlipResponseModel> {

        // A status code outside validStatusCodes() becomes a ServiceException carrying the
        // server's own code and description.
        if (result.headerResp.statusCode in validStatusCodes()) {

            // The return inside let leaves validateResponse, so the elvis throw of
            // RESPONSE_IS_NULL is reached only when verificationSlipResp is null.
            result.verificationSlipResp?.let {
                return Observable.just(it)
            } ?: throw ServiceException("RESPONSE_IS_NULL")

        } else {
            throw ServiceException(
                result.headerResp.statusCode,
                result.headerResp.statusDesc
            )
        }


    }

    /**
     * Replaces the whole body and returns this for chaining; the default empty model fails
     * onBeforeRequest until a body with both fields is set.
     */
    fun setBody(body: VerifyQrSlipRequestModel): BankTransferStatusRequest {
        this.body = body
        return this
    }

}
