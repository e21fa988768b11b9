/*
 * Confirms a standard transfer in the same shape as the submit flow. setRequest stores a
 * StandardTransferConfirmRequestModel, onBeforeRequest rejects it when the from account number,
 * either currency code, the amount or the transfer type is null or blank, createRequestParam wraps
 * it in a StandardTransferConfirmRequest, and validateResponse emits standardTransferConfirmResp
 * from a successful reply.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class StandardTransferConfirmTask(
        api: StandardTransferConfirmService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<StandardTransferConfirmRequest, StandardTransferConfirmResponse, StandardTransferConfirmResponseModel, StandardTransferConfirmService>(api, schedulerProvider) {

    /**
     * Default model until setRequest replaces it; its fields are what onBeforeRequest tests.
     */
    private var request: StandardTransferConfirmRequestModel = StandardTransferConfirmRequestModel()

    override fun createRequestParam(): StandardTransferConfirmRequest {
        return newRequest()
    }


    override fun validateResponse(result: StandardTransferConfirmResponse): Observable<StandardTransferConfirmResponseModel> {
        // There are two failure paths: a non-success status carries the header's code and
        // description, while a success with a null standardTransferConfirmResp carries
        // RESPONSE_IS_NULL.
        if (!SUCCESS_CODE.contains(result.headerResp.statusCode))
            throw ServiceException(result.headerResp.statusCode, result.headerResp.statusDesc)

        return (result.standardTransferConfirmResp ?: throw ServiceException(Code.RESPONSE_IS_NULL)).let {
            Observable.just(it)
        }
    }

    override fun onBeforeRequest() {
        super.onBeforeRequest()
        // Fields are tested one at a time and the first null or blank one throws. For example, a
        // model missing both the account number and the amount reports only
        // FROM_ACCOUNT_IS_INVALID.
        if (request.fromAccountNumber.isNullOrBlank()) {
            throw ServiceException(Code.MISSING_REQUIRE, "FROM_ACCOUNT_IS_INVALID")
        }
        if (request.fromAccountCurrencyCode.isNullOrBlank()) {
            throw ServiceException(Code.MISSING_REQUIRE, "FROM_ACCOUNT_CURRENCY_CODE_IS_INVALID")
        }
        if (request.toAccountCurrencyCode.isNullOrBlank()) {
            throw ServiceException(Code.MISSING_REQUIRE, "TO_ACCOUNT_CURRENCY_CODE_IS_INVALID")
        }
        if (request.amount.isNullOrBlank()) {
            throw ServiceException(Code.MISSING_REQUIRE, "AMOUNT_IS_INVALID")
        }
        if (request.transferType.isNullOrBlank()) {
            throw ServiceException(Code.MISSING_REQUIRE, "TRANSFER_TYPE_IS_INVALID")
        }
    }

    protected fun newRequest(): StandardTransferConfirmRequest {
        return StandardTransferConfirmRequest(
                standardTransferConfirmReq = request
        )
    }


    /**
     * Returns this so the model can be set and the task run in one chain.
     */
    fun setRequest(standardTransferConfirmReq: StandardTransferConfirmRequestModel): StandardTransferConfirmTask {
        this.request = standardTransferConfirmReq
        return this
    }

    companion object Code {
        const val MISSING_REQUIRE = "MISSING_REQUIRE"
        const val RESPONSE_IS_NULL = "RESPONSE_IS_NULL"
    }
}
