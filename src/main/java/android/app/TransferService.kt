/*
 * Asks for the receiver profile of a transfer between two accounts. setFromAccount and
 * setToAccount fill two string fields, onBeforeRequest checks them and the transfer type,
 * createRequestParam builds a StandardTransferGetReceiverProfileRequest from them, and
 * validateResponse emits transferReceiverProfileResp as a TransferResult. Unlike the other tasks,
 * this onBeforeRequest does not call super.onBeforeRequest.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class TransferService(
        api: StandardTransferGetReceiverProfileService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<StandardTransferGetReceiverProfileRequest, StandardTransferGetReceiverProfileResponse, TransferResult, StandardTransferGetReceiverProfileService>(api, schedulerProvider) {

    private var fromAccount = ""
    private var toAccount = ""
    /**
     * Defaults to "transfer" and has no setter, so it is the transfer type in every request built
     * here and its blank check cannot fail.
     */
    private var transferType = "transfer"
    private var amount = ""
    private var remark = ""

    override fun createRequestParam(): StandardTransferGetReceiverProfileRequest {
        return newRequest()
    }


    override fun validateResponse(result: StandardTransferGetReceiverProfileResponse): Observable<TransferResult> {
        if (!SUCCESS_CODE.contains(result.headerResp.statusCode))
            throw ServiceException(result.headerResp.statusCode, result.headerResp.statusDesc)

        return (result.transferReceiverProfileResp ?: throw ServiceException(Code.RESPONSE_IS_NULL)).let {
            Observable.just(it)
        }
    }

    override fun onBeforeRequest() {
        // Blank means empty or whitespace only, so "  " is rejected the same as "". Both accounts
        // start empty, so both setters must run before a request can pass.
        if (fromAccount.isBlank()) {
            throw ServiceException(Code.MISSING_REQUIRE, "MCC_FROM_ACCOUNT_IS_INVALID")
        }
        if (toAccount.isBlank()) {
            throw ServiceException(Code.MISSING_REQUIRE, "MCC_FROM_ACCOUNT_IS_INVALID")
        }
        if (transferType.isBlank()) {
            throw ServiceException(Code.MISSING_REQUIRE, "MCC_TRANSFER_TYPE_IS_INVALID")
        }

    }

    /**
     * The card number and card type are always sent as empty strings; this request names the
     * receiver by account only.
     */
    protected fun newRequest(): StandardTransferGetReceiverProfileRequest {
        return StandardTransferGetReceiverProfileRequest(
            fromAccount = fromAccount,
            toAccount = toAccount,
            transferType = transferType,
            toCardNo = "",
            toCardType = ""
        )
    }

    /**
     * Returns this so it can be chained with setToAccount.
     */
    fun setFromAccount(fromAccount: String): TransferService {
        this.fromAccount = fromAccount
        return this
    }

    fun setToAccount(toAccount: String): TransferService {
        this.toAccount = toAccount
        return this
    }

    companion object Code {
        const val MISSING_REQUIRE = "MISSING_REQUIRE"
        const val RESPONSE_IS_NULL = "RESPONSE_IS_NULL"
    }
}
