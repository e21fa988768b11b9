/*
 * Submits an any-ID transfer for inquiry. Callers fill the fields through chained setters, and
 * onBeforeRequest rejects a request that lacks the target ID, its type, the source account, the
 * amount or a transfer type. buildRequest maps all twelve fields into a SubmitTransferRequest, and
 * parseResponse yields the submitted-transfer model or throws ServiceException. State lives in the
 * instance's mutable fields and nothing resets them, so a reused instance keeps its previous
 * values.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class TransferToAnyIdInquiryUseCase(api: SubmitTransferApi, schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()) : BaseUseCase<SubmitTransferRequest, SubmitTransferResponse, SubmitTransferResponseModel?, SubmitTransferApi>(api, schedulerProvider) {

    /**
     * Sent as keyInFlag; scheduled below is sent as isEdonation.
     */
    private var urgent = false
    private  var scheduled = false
    private var anyId = ""
    private var anyIdType = ""
    private var fromAcctId = ""
    /**
     * toAcctId and toBankCd are nullable and never validated, so the request may carry null or
     * empty values for the destination account and bank code.
     */
    private var toAcctId : String?= ""
    private var toBankCd : String?= ""
    private var amount = ""
    /**
     * UNDEFINED marks an unset type. onBeforeRequest rejects only that exact text, so an empty
     * string set through setTransferType passes.
     */
    private var transferType : String= "UNDEFINED"
    /**
     * email, card and walletId are optional and go out as empty strings unless they are set.
     */
    private var email = ""
    private var card = ""
    private var walletId = ""

    public override fun createRequestParam(): SubmitTransferRequest {
        return buildRequest()
    }

    public override fun validateResponse(response: SubmitTransferResponse): Observable<SubmitTransferResponseModel?> {
        return parseResponse(response as SubmitTransferResponse)
    }

    /**
     * The checks run in field order and stop at the first failure; e.g. with anyId and amount both
     * blank, only TO_ANY_ID_IS_INVALID is thrown. Amount is tested only for blankness, so text
     * like "0" or "abc" passes.
     */
    override fun onBeforeRequest() {
        if (anyId.isBlank()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "TO_ANY_ID_IS_INVALID")
        }

        if (anyIdType.isBlank()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "TO_ANY_ID_TYPE_IS_INVALID")
        }

        if (fromAcctId.isBlank()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "FROM_ACCOUNT_ID_IS_INVALID")
        }

        if (amount.isBlank()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "AMOUNT_IS_INVALID")
        }

        if (transferType.equals("UNDEFINED")){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "TRANSFER_TYPE_IS_INVALID")
        }

    }

    /**
     * Fields map one to one, except urgent, which goes out as keyInFlag, and scheduled, which goes
     * out as isEdonation.
     */
    protected fun buildRequest(): SubmitTransferRequest {
        return SubmitTransferRequest(toAnyId = this.anyId,toAnyIdType = this.anyIdType , fromAcctId =this.fromAcctId,  toAcctId =this.toAcctId,
            toBankCd = this.toBankCd, amount = this.amount, transferType = this.transferType, keyInFlag = this.urgent,
            isEdonation = this.scheduled,email = this.email, card = this.card , ewalletId = this.walletId)
    }

    protected fun parseResponse(result: SubmitTransferResponse): Observable<SubmitTransferResponseModel?> {

        val header = result.headerResp
        val res: SubmitTransferResponseModel?

        if((SUCCESS_CODE.contains(header.statusCode))){
            res = result.submitTransferResp

            if (res == null) {
                throw ServiceException("RESPONSE_IS_NULL")
            } else {
                return Observable.just(res)
            }
        } else {
            throw ServiceException(header.statusCode, result.headerResp.statusDesc)
        }
    }

    fun setAnyId(anyId: String): TransferToAnyIdInquiryUseCase{
        this.anyId = anyId
        return this
    }

    fun setAnyIdType(anyIdType : String) : TransferToAnyIdInquiryUseCase{
        this.anyIdType = anyIdType
        return this
    }

    fun setFromAcctId(fromAcctId: String):TransferToAnyIdInquiryUseCase {
        this.fromAcctId = fromAcctId
        return this
    }

    /**
     * Accepts null, unlike most setters, to match the nullable field.
     */
    fun setToAcctId(toAcctId:String?):TransferToAnyIdInquiryUseCase {
        this.toAcctId = toAcctId
        return this
    }

    fun setToBankCd(toBankCd : String ?):TransferToAnyIdInquiryUseCase {
        this.toBankCd = toBankCd
        return this
    }

    fun setAmount(amount:String):TransferToAnyIdInquiryUseCase{
        this.amount = amount
        return this
    }

    fun setTransferType(transferType : String):TransferToAnyIdInquiryUseCase{
        this.transferType = transferType
        return this
    }

    fun setUrgent(isUrgent: Boolean):TransferToAnyIdInquiryUseCase {
        this. urgent = isUrgent
        return this
    }

    fun setScheduled(isScheduled: Boolean):TransferToAnyIdInquiryUseCase{
        this.scheduled = isScheduled
        return this
    }

    fun setEmail(email:String): TransferToAnyIdInquiryUseCase{
        this.email = email
        return this
    }

    fun setCard(card: String): TransferToAnyIdInquiryUseCase {
        this.card = card
        return this
    }

    fun setWalletId(walletId: String):TransferToAnyIdInquiryUseCase{
        this.walletId = walletId
        return this
    }

    companion object Code
}
