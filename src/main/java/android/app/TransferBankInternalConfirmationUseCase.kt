/*
 * Checks and sends a transfer confirmation built from the request model in body, which setBody
 * supplies before the request runs. onBeforeRequest rejects an incomplete body with a
 * ServiceException, createRequestParam wraps the body in the service request, and validateResponse
 * passes on the confirmation payload only when the header status code is in tokens.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class TransferBankInternalConfirmationUseCase(
    api: TransferBankInternalConfirmService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) :
    BaseUseCase<TransferBankInternalConfirmServiceRequest, TransferBankInternalConfirmServiceResponse, TransferBankConfirmResponseModel, TransferBankInternalConfirmService>(
        api,
        schedulerProvider
    ) {
    companion object Code

    /**
     * Replaced wholesale by setBody, and both the checks and the request read whichever model was
     * set last.
     */
    private var body = TransferBankInternalConfirmServiceRequestModel()

    override fun createRequestParam(): TransferBankInternalConfirmServiceRequest {
        return TransferBankInternalConfirmServiceRequest(body)
    }

    override fun validateResponse(result: TransferBankInternalConfirmServiceResponse): Observable<TransferBankConfirmResponseModel> {
        with(result.headerResp) {
            // The status check runs before the payload check, so a failed status is reported with
            // its own code and description even when the payload is also null.
            if (!tokens.contains(this.statusCode)) {
                throw  ServiceException(this.statusCode, this.statusDesc)
            }
        }
        val response = result.transferInternalBankConfirmResp ?: throw ServiceException("RESPONSE_IS_NULL")
        return Observable.just(response)
    }


    override fun onBeforeRequest() {
        // Base class checks run first, then the body fields in a fixed order. The first failing
        // check decides the reported reason: for example, a null destination account with a blank
        // reference number yields ACCT_TO_IS_INVALID.
        super.onBeforeRequest()
        if (body.accountFromInfo == null) {
            throw ServiceException("MISSING_REQUIRE", "ACCT_FROM_IS_INVALID")
        }
        if (body.accountToInfo == null) {
            throw ServiceException("MISSING_REQUIRE", "ACCT_TO_IS_INVALID")
        }
        if (body.retrievalRefNo.isNullOrBlank()) {
            throw ServiceException("MISSING_REQUIRE", "RETRIEVAL_REF_NO_IS_INVALID")
        }
        if (body.accountFromInfo?.acctNo.isNullOrBlank()) {
            throw ServiceException("MISSING_REQUIRE", "ACCT_NO_IS_INVALID")
        }
        if (body.accountToInfo?.acctNo.isNullOrBlank()) {
            throw ServiceException("MISSING_REQUIRE", "ACCT_NO_IS_INVALID")
        }
        if (body.accountToInfo?.bankCode.isNullOrBlank()) {
            throw ServiceException("MISSING_REQUIRE", "BANK_CODE_IS_INVALID")
        }
        if (body.accountFromInfo?.bankCode.isNullOrBlank()) {
            throw ServiceException("MISSING_REQUIRE", "BANK_CODE_IS_INVALID")
        }

        if (body.amount == null) {
            throw ServiceException("MISSING_REQUIRE", "AMOUNT_IS_INVALID")
        }

        // Amount is non-null here, so this rejects only zero and negatives: 0f throws, 0.01f
        // passes.
        if (body.amount?:0f <= 0f) {
            throw  ServiceException("MISSING_REQUIRE", "AMOUNT_IS_INVALID")
        }

        if (body.feeAmt == null) {
            throw  ServiceException("MISSING_REQUIRE", "FEE_AMOUNT_IS_INVALID")
        }
    }

    /**
     * Returns this so the setter can be chained with the call that runs the request.
     */
    fun setBody(body: TransferBankInternalConfirmServiceRequestModel): TransferBankInternalConfirmationUseCase {
        this.body = body
        return this
    }

}
