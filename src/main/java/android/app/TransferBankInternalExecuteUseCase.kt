/*
 * Checks and submits a transfer built from the request model in body, which setBody supplies.
 * onBeforeRequest rejects a body missing either account, its account number or bank code, or a
 * positive amount. createRequestParam wraps the body in the submit request, and validateResponse
 * emits the submit payload only when the header status code is in tokens.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class TransferBankInternalExecuteUseCase(
        api: TransferBankInternalSubmitService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<TransferBankInternalSubmitServiceRequest, TransferBankInternalSubmitServiceResponse, TransferBankAccountSubmitResponseModel, TransferBankInternalSubmitService>(
        api,
        schedulerProvider
) {
    companion object Code

    /**
     * Replaced by setBody, which returns nothing, so it is called as its own statement before the
     * request.
     */
    private var body: TransferBankSubmitServiceRequestModel = TransferBankSubmitServiceRequestModel()

    override fun createRequestParam(): TransferBankInternalSubmitServiceRequest {
        return TransferBankInternalSubmitServiceRequest(body)
    }

    override fun validateResponse(result: TransferBankInternalSubmitServiceResponse): Observable<TransferBankAccountSubmitResponseModel> {

        with(result.headerResp) {
            // A status code not in tokens throws with the header's own code and description before
            // the payload is looked at.
            if (!tokens.contains(this.statusCode)) {
                throw  ServiceException(this.statusCode, this.statusDesc)
            }
        }
        val response = result.transferInternalBankSubmitResp ?: throw ServiceException("RESPONSE_IS_NULL")
        return Observable.just(response)
    }


    override fun onBeforeRequest() {
        // Checks run in order and the first failure decides the reason. Source account fields are
        // checked before destination ones.
        if (body.accountFromInfo == null) {
            throw ServiceException("MISSING_REQUIRE", "ACCT_FROM_INFO_IS_INVALID")
        }
        if (body.accountToInfo == null) {
            throw ServiceException("MISSING_REQUIRE", "ACCT_TO_INFO_IS_INVALID")
        }
        if (body.accountFromInfo?.acctNo.isNullOrBlank()) {
            throw ServiceException("MISSING_REQUIRE", "ACCT_NO_IS_INVALID")
        }
        if (body.accountFromInfo?.bankCode.isNullOrBlank()) {
            throw ServiceException("MISSING_REQUIRE", "BANK_CODE_IS_INVALID")
        }
        if (body.accountToInfo?.acctNo.isNullOrBlank()) {
            throw ServiceException("MISSING_REQUIRE", "ACCT_NO_IS_INVALID")
        }
        if (body.accountToInfo?.bankCode.isNullOrBlank()) {
            throw ServiceException("MISSING_REQUIRE", "BANK_CODE_IS_INVALID")
        }
        // A null amount counts as 0f, so it is rejected with the same reason as zero or a negative
        // value.
        if ((body.amount ?: 0f) <= 0f) {
            throw  ServiceException("MISSING_REQUIRE", "AMOUNT_IS_INVALID")
        }
    }

    fun setBody(body: TransferBankSubmitServiceRequestModel) {
        this.body = body
    }

}
