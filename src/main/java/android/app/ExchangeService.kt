/*
 * The request field links three steps. onBeforeRequest rejects a model whose from account, from or
 * to currency code, amount or transfer type is null or blank; createRequestParam wraps that model
 * in a StandardTransferSubmitRequest; and validateResponse checks the header status before
 * emitting the body. Each rule throws a ServiceException with code MISSING_REQUIRE and a message
 * that names the failing field.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

/**
 * Submits a standard transfer built from the StandardTransferSubmitRequestModel set by setRequest and emits the submit
 * response.
 */
class ExchangeService(
        api: StandardTransferSubmitService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<StandardTransferSubmitRequest, StandardTransferSubmitResponse, StandardTransferSubmitResponseModel, StandardTransferSubmitService>(api, schedulerProvider) {

    /**
     * Default-constructed model whose fields onBeforeRequest expects to have been filled through
     * setRequest.
     */
    private var request: StandardTransferSubmitRequestModel = StandardTransferSubmitRequestModel()

    override fun createRequestParam(): StandardTransferSubmitRequest {
        return newRequest()
    }


    override fun validateResponse(result: StandardTransferSubmitResponse): Observable<StandardTransferSubmitResponseModel> {
        // The header status is checked before the body, so a failure is reported with the server's
        // own code and description even if a body came back.
        if (!SUCCESS_CODE.contains(result.headerResp.statusCode))
            throw ServiceException(result.headerResp.statusCode, result.headerResp.statusDesc)

        return (result.standardTransferSubmitResp ?: throw ServiceException(Code.RESPONSE_IS_NULL)).let {
            Observable.just(it)
        }
    }

    override fun onBeforeRequest() {
        super.onBeforeRequest()
        // Checks stop at the first null or blank field, in the order: from account, from currency,
        // to currency, amount, transfer type.
        if (request.fromAccount.isNullOrBlank()) {
            throw ServiceException(Code.MISSING_REQUIRE, "FROM_ACCOUNT_IS_INVALID")
        }
        if (request.fromAccountCurrencyCode.isNullOrBlank()) {
            throw ServiceException(Code.MISSING_REQUIRE, "FROM_ACCOUNT_CURRENCY_CODE_IS_INVALID")
        }
        if (request.toAccountCurrencyCode.isNullOrBlank()) {
            throw ServiceException(Code.MISSING_REQUIRE, "TO_ACCOUNT_CURRENCY_CODE_IS_INVALID")
        }
        // The amount is a string and is only tested for blankness, so a value such as "0" or a
        // non-numeric text passes this check.
        if (request.amount.isNullOrBlank()) {
            throw ServiceException(Code.MISSING_REQUIRE, "AMOUNT_IS_INVALID")
        }
        if (request.transferType.isNullOrBlank()) {
            throw ServiceException(Code.MISSING_REQUIRE, "TRANSFER_TYPE_IS_INVALID")
        }
    }

    protected fun newRequest(): StandardTransferSubmitRequest {
        return StandardTransferSubmitRequest(
                standardTransferSubmitReq = request
        )
    }


    /**
     * Returns this for chaining. Without this call, the default StandardTransferSubmitRequestModel is what gets
     * submitted.
     */
    fun setRequest(standardTransferSubmitReq: StandardTransferSubmitRequestModel): ExchangeService {
        this.request = standardTransferSubmitReq
        return this
    }

    companion object Code {
        const val MISSING_REQUIRE = "MISSING_REQUIRE"
        const val RESPONSE_IS_NULL = "RESPONSE_IS_NULL"
    }
}
