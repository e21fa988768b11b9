/*
 * Submits a debit request through the injected submit service and returns the submit response
 * model. setBody replaces the request body, and createRequestParam wraps whatever body is current.
 * onBeforeRequest throws unless that body has the source account number and name, the target
 * account number and bank code, and an amount. validateResponse accepts a reply only when its
 * header status code is in tokens and its payload is present.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class AccountDebit(api: TransferBankActualAccountSubmitService, schedulerProvider: SchedulerProvider = DefaultSchedulerProvider())
    : BaseUseCase<TransferBankActualAccountSubmitRequest, TransferBankActualAccountSubmitResponse, TransferBankAccountSubmitResponseModel, TransferBankActualAccountSubmitService>(api, schedulerProvider) {

    /**
     * Starts as an empty model, so onBeforeRequest throws until setBody supplies a filled one.
     */
    private var debitBody  = TransferBankAccountLookupRequestModel()

    override fun createRequestParam(): TransferBankActualAccountSubmitRequest {
        return TransferBankActualAccountSubmitRequest(debitBody)
    }

    override fun validateResponse(result: TransferBankActualAccountSubmitResponse): Observable<TransferBankAccountSubmitResponseModel> {

        // Any status code outside tokens becomes a ServiceException carrying the server's own code
        // and description.
        if (!tokens.contains(result.headerResp.statusCode)) {
            throw ServiceException(result.headerResp.statusCode, result.headerResp.statusDesc)
        }

        val response = result.lookupActualAccountResp
        if (response == null) {
            throw ServiceException(RESPONSE_IS_NULL)
        }

        return Observable.just(response)
    }

    override fun onBeforeRequest() {
        super.onBeforeRequest()

        // A null accountFromInfo makes the safe call yield null, which isNullOrBlank counts as
        // missing. Checks run in order and the first failure throws: with a blank source account
        // number and a null amount, ACC_NO_IS_INVALID is thrown and the amount is never checked.
        if (debitBody.accountFromInfo?.acctNo.isNullOrBlank()) {
            throw ServiceException(MISSING_REQUIRE, ACC_NO_IS_INVALID)
        }

        if (debitBody.accountFromInfo?.acctName.isNullOrBlank()) {
            throw ServiceException(MISSING_REQUIRE, ACC_NAME_IS_INVALID)
        }

        if (debitBody.accountToInfo?.acctNo.isNullOrBlank()) {
            throw ServiceException(MISSING_REQUIRE, ACC_NO_IS_INVALID)
        }

        if (debitBody.accountToInfo?.bankCode.isNullOrBlank()) {
            throw ServiceException(MISSING_REQUIRE, BANK_CODE_IS_INVALID)
        }

        if (debitBody.amount == null) {
            throw ServiceException(MISSING_REQUIRE, AMOUNT_IS_INVALID)
        }
    }

    fun setBody(body: TransferBankAccountLookupRequestModel): AccountDebit {
        this.debitBody = body
        return this
    }

    companion object Code {
        private const val MISSING_REQUIRE = "MISSING_REQUIRE"
        private const val RESPONSE_IS_NULL = "RESPONSE_IS_NULL"
        private const val ACC_NO_IS_INVALID = "ACC_NO_IS_INVALID"
        private const val ACC_NAME_IS_INVALID = "ACC_NAME_IS_INVALID"
        private const val BANK_CODE_IS_INVALID = "BANK_CODE_IS_INVALID"
        private const val AMOUNT_IS_INVALID = "AMOUNT_IS_INVALID"
    }
}
