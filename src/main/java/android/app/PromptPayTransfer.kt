/*
 * Confirms a transfer with the confirm executor and returns the confirm response model, using the
 * body given to setBody. onBeforeRequest runs twelve presence checks on that body, from the
 * reference numbers through both account infos to the fee and amount, and throws on the first one
 * that fails. validateResponse throws a ServiceException when the header status code is not in
 * tokens, and another when the confirm payload is null, before it emits the payload.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class PromptPayTransfer(api: TransferBankConfirmExecutor, schedulerProvider: SchedulerProvider = DefaultSchedulerProvider())
    : BaseUseCase<TransferBankActualAccountConfirmRequest, TransferBankActualAccountConfirmResponse, TransferBankConfirmResponseModel, TransferBankConfirmExecutor>(api, schedulerProvider) {

    /**
     * The default model fails the first check, so setBody must be called before the request runs.
     */
    private var transferBody = TransferBankActualAccountConfirmRequestModel()

    override fun createRequestParam(): TransferBankActualAccountConfirmRequest {
        return TransferBankActualAccountConfirmRequest(transferBody)
    }

    override fun validateResponse(result: TransferBankActualAccountConfirmResponse): Observable<TransferBankConfirmResponseModel> {

        if (!tokens.contains(result.headerResp.statusCode)) {
            throw ServiceException(result.headerResp.statusCode, result.headerResp.statusDesc)
        }

        val response = result.transferActualAccountConfirmResp
        if (response == null) {
            throw ServiceException(RESPONSE_IS_NULL)
        }

        return Observable.just(response)
    }

    override fun onBeforeRequest() {
        super.onBeforeRequest()

        // Both the PromptPay reference number and the general retrieval reference number must be
        // non-blank before any account field is checked.
        if (transferBody.promptPayRetrievalRefNo.isNullOrBlank()) {
            throw ServiceException(MISSING_REQUIRE, PROMPT_PAY_REF_NO_IS_INVALID)
        }

        if (transferBody.retrievalRefNo.isNullOrBlank()) {
            throw ServiceException(MISSING_REQUIRE, RETRIEVAL_REF_NO_IS_INVALID)
        }

        // A null accountFromInfo makes the safe call yield null, which isNullOrBlank treats as
        // missing, so this check also covers an absent info object.
        if (transferBody.accountFromInfo?.acctNo.isNullOrBlank()) {
            throw ServiceException(MISSING_REQUIRE, ACCT_NO_IS_INVALID)
        }

        if (transferBody.accountFromInfo?.acctType.isNullOrBlank()) {
            throw ServiceException(MISSING_REQUIRE, ACCT_TYPE_IS_INVALID)
        }

        // Balance amounts are checked only for null, so a zero or negative value passes.
        if (transferBody.accountFromInfo?.availBalAmt == null) {
            throw ServiceException(MISSING_REQUIRE, AVAIL_BAL_AMT_INVALID)
        }

        if (transferBody.accountFromInfo?.ledgerAmt == null) {
            throw ServiceException(MISSING_REQUIRE, LEDGER_AMT_INVALID)
        }

        if (transferBody.accountToInfo?.bankCode.isNullOrBlank()) {
            throw ServiceException(MISSING_REQUIRE, BANK_CODE_IS_NULL)
        }

        // Source and target account numbers share ACCT_NO_IS_INVALID, so only the order tells them
        // apart: the source is checked near the top, and the target only after the bank code.
        if (transferBody.accountToInfo?.acctNo.isNullOrBlank()) {
            throw ServiceException(MISSING_REQUIRE, ACCT_NO_IS_INVALID)
        }

        if (transferBody.accountToInfo?.acctName.isNullOrBlank()) {
            throw ServiceException(MISSING_REQUIRE, ACCT_NAME_IS_INVALID)
        }

        if (transferBody.accountToInfo?.displayName.isNullOrBlank()) {
            throw ServiceException(MISSING_REQUIRE, DISPLAY_NAME_IS_INVALID)
        }

        // Like the balances, the fee and amount only have to be present, so a fee of 0 passes.
        if (transferBody.feeAmt == null) {
            throw ServiceException(MISSING_REQUIRE, CUSTOMER_FEE_AMOUNT_IS_INVALID)
        }

        if (transferBody.amount == null) {
            throw ServiceException(MISSING_REQUIRE, AMOUNT_IS_INVALID)
        }
    }

    fun setBody(body: TransferBankActualAccountConfirmRequestModel): PromptPayTransfer {
        this.transferBody = body
        return this
    }

    companion object Code {
        private const val MISSING_REQUIRE = "MISSING_REQUIRE"
        private const val RESPONSE_IS_NULL = "RESPONSE_IS_NULL"
        private const val PROMPT_PAY_REF_NO_IS_INVALID = "PROMPT_PAY_REF_NO_IS_INVALID"
        private const val RETRIEVAL_REF_NO_IS_INVALID = "RETRIEVAL_REF_NO_IS_INVALID"
        private const val ACCT_NO_IS_INVALID = "ACCT_NO_IS_INVALID"
        private const val ACCT_TYPE_IS_INVALID = "ACCT_TYPE_IS_INVALID"
        private const val AVAIL_BAL_AMT_INVALID = "AVAIL_BAL_AMT_INVALID"
        private const val LEDGER_AMT_INVALID = "LEDGER_AMT_INVALID"
        private const val BANK_CODE_IS_NULL = "BANK_CODE_IS_NULL"
        private const val ACCT_NAME_IS_INVALID = "ACCT_NAME_IS_INVALID"
        private const val DISPLAY_NAME_IS_INVALID = "DISPLAY_NAME_IS_INVALID"
        private const val CUSTOMER_FEE_AMOUNT_IS_INVALID = "CUSTOMER_FEE_AMOUNT_IS_INVALID"
        private const val AMOUNT_IS_INVALID = "AMOUNT_IS_INVALID"
    }
}
