/*
 * Looks up a transfer target account through the lookup service and returns the lookup response
 * model. setBody replaces the request body that createRequestParam wraps. onBeforeRequest requires
 * only the source account number, the target account number and the target bank code, and it has
 * no amount check. validateResponse throws for a status code not in tokens and for a missing
 * payload.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class FundTransfer(api: TransferBankActualAccountLookupService, schedulerProvider: SchedulerProvider = DefaultSchedulerProvider())
    : BaseUseCase<TransferBankActualAccountLookupRequest, TransferBankActualLookupAccountResponse, TransferBankAccountLookupResponseModel, TransferBankActualAccountLookupService>(api, schedulerProvider) {

    private var transferBody  = TransferBankAccountLookupRequestModel()

    override fun createRequestParam(): TransferBankActualAccountLookupRequest {
        return TransferBankActualAccountLookupRequest(transferBody)
    }

    override fun validateResponse(result: TransferBankActualLookupAccountResponse): Observable<TransferBankAccountLookupResponseModel> {

        if (!tokens.contains(result.headerResp.statusCode)) {
            throw ServiceException(result.headerResp.statusCode, result.headerResp.statusDesc)
        }

        // The elvis throw makes a null payload fail with RESPONSE_IS_NULL as both code and
        // description, instead of emitting null.
        return Observable.just(result.lookupActualAccountResp
                ?: throw ServiceException("RESPONSE_IS_NULL", "RESPONSE_IS_NULL"))
    }

    override fun onBeforeRequest() {
        super.onBeforeRequest()

        // The first blank or null field in this order decides the error: source account number,
        // then target account number, then bank code.
        if (transferBody.accountFromInfo?.acctNo.isNullOrBlank()) {
            throw ServiceException(MISSING_REQUIRE, ACC_FROM_NO_IS_INVALID)
        }

        if (transferBody.accountToInfo?.acctNo.isNullOrBlank()) {
            throw ServiceException(MISSING_REQUIRE, ACC_TO_NO_IS_INVALID)
        }

        if (transferBody.accountToInfo?.bankCode.isNullOrBlank()) {
            throw ServiceException(MISSING_REQUIRE, BANK_CODE_IS_INVALID)
        }
    }

    fun setBody(body: TransferBankAccountLookupRequestModel): FundTransfer {
        this.transferBody = body
        return this
    }

    companion object Code {
        private const val MISSING_REQUIRE = "MISSING_REQUIRE"
        private const val ACC_FROM_NO_IS_INVALID = "ACC_FROM_NO_IS_INVALID"
        private const val ACC_TO_NO_IS_INVALID = "ACC_TO_NO_IS_INVALID"
        private const val BANK_CODE_IS_INVALID = "BANK_CODE_IS_INVALID"
    }
}
