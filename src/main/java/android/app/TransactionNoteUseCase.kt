/*
 * Submits a note for a transaction through TransactionNoteService. The caller supplies a whole
 * TransactionNoteRequest, and onBeforeRequest checks its inner transactionNoteReq. The same object
 * is then sent unchanged, and success emits a status string.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class TransactionNoteUseCase(
        api: TransactionNoteService,
        schedulerProvider : SchedulerProvider = DefaultSchedulerProvider()) : BaseUseCase<TransactionNoteRequest, TransactionNoteResponse, String, TransactionNoteService>(api, schedulerProvider) {

    /**
     * The default has a blank reference and TransferType.UNDEFINED, so it fails onBeforeRequest
     * until setTransactionNoteRequest provides real values.
     */
    private var transactionNoteRequest = TransactionNoteRequest("", TransferType.UNDEFINED, "")

    override fun onBeforeRequest() {
        // A null, empty or whitespace reference fails first; only then is the type checked against
        // UNDEFINED.
        if (transactionNoteRequest.transactionNoteReq.transactionRef.isNullOrBlank()) {
            throw ServiceException("MISSING_REQUIRE", "TRANSACTION_REF_IS_INVALID")
        }

        if (transactionNoteRequest.transactionNoteReq.transactionType == TransferType.UNDEFINED) {
            throw ServiceException("MISSING_REQUIRE", "TRANSACTION_TYPE_IS_INVALID")
        }
    }

    override fun createRequestParam(): TransactionNoteRequest = buildRequest()

    override fun validateResponse(result: TransactionNoteResponse): Observable<String> = handleResponse(result as TransactionNoteResponse)

    fun setTransactionNoteRequest(transactionNoteRequest: TransactionNoteRequest): TransactionNoteUseCase {
        this.transactionNoteRequest = transactionNoteRequest
        return this
    }

    /**
     * Returns the stored instance itself, so any later change the caller makes to that object
     * shows up in the request.
     */
    protected fun buildRequest(): TransactionNoteRequest = transactionNoteRequest

    protected fun handleResponse(result: TransactionNoteResponse): Observable<String> {
        val header: HeaderResponse = result.headerResp
        if (!SUCCESS_CODE.contains(header.statusCode)) {
            throw ServiceException(header.statusCode, result.headerResp.statusDesc)
        }

        return Observable.just(SUCCESS_CODE[0])
    }

    companion object Code
}
