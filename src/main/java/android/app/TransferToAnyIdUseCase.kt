/*
 * Confirms an any-ID transfer. The caller fills twenty-four values through chained setters, and
 * onBeforeRequest demands that most of them be present. buildRequest copies every field into a
 * ConfirmTransferRequest, and parseResponse yields the confirmed-transfer model or throws
 * ServiceException. Values such as the retrieval reference, fees and balances are plain strings
 * passed through unchanged; no field is parsed or computed here. All state sits in mutable fields
 * with no reset, so each run sends whatever values were last set.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class TransferToAnyIdUseCase(api: ConfirmTransferService, schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()) : BaseUseCase<ConfirmTransferRequest, ConfirmTransferResponse, ConfirmTransferResponseModel?, ConfirmTransferService>(api, schedulerProvider) {

    /**
     * Sent as keyInFlag in the request. It is the only non-string field, and it is never
     * validated.
     */
    private var urgent = false
    /**
     * Every string field starts empty. onBeforeRequest treats empty as missing for all fields
     * except latitude, longitude, card and transactionRef.
     */
    private var transferType = ""
    private var toAnyIdType =""
    private var toAnyId =""
    private var toDisplayName = ""
    private var toAcctName = ""
    /**
     * toAcctId and toBankCd are required here, unlike in TransferToAnyIdInquiryUseCase, where both
     * may be null.
     */
    private var toAcctId =""
    private var toBankCd =""
    /**
     * Required like the target fields. Its value is passed through as given; it is not generated
     * here.
     */
    private var retrievalRefNo =""
    private var fromAcctId  =""
    private var fromAcctType  =""
    private var amount  =""
    /**
     * Latitude and longitude are optional and go out as empty strings when they are unset.
     */
    private var latitude  =""
    private var longitude  =""
    /**
     * The six fee and balance amounts must each be non-blank but are never parsed or compared. So
     * "0" passes, and the total fee is not checked against the other fees.
     */
    private var totalFeeAmt  =""
    private var customerFeeAmt  =""
    private var availBalAmt  =""
    private var ledgerAmt  =""
    private var switchFeeAmt  =""
    private var toBankFeeAmt  =""
    /**
     * securityMethod is required, and so is comments, so an empty comment blocks the request.
     */
    private var securityMethod  =""
    private var comments =""
    /**
     * card and transactionRef are optional and are sent empty when they are unset.
     */
    private var card = ""
    private var transactionRef = ""

    /**
     * createRequestParam and validateResponse only delegate; the logic lives in buildRequest and
     * parseResponse.
     */
    public override fun createRequestParam(): ConfirmTransferRequest {
        return buildRequest()
    }

    public override fun validateResponse(response: ConfirmTransferResponse): Observable<ConfirmTransferResponseModel?> {
        return parseResponse(response as ConfirmTransferResponse)
    }

    /**
     * Nineteen checks run in field order, and the first failure wins. For example, with
     * transferType set and both toDisplayName and amount blank, TO_DISPLAY_NAME_IS_INVALID is
     * thrown.
     */
    override fun onBeforeRequest() {
        // This first check uses isNullOrEmpty, which on a non-null String rejects only "". A
        // whitespace-only type such as " " passes here, while every later check uses isBlank and
        // would reject it.
        if (transferType.isNullOrEmpty()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "TRANSFER_TYPE_IS_INVALID")
        }

        if (toAnyIdType.isBlank()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "TO_ANY_ID_TYPE_IS_INVALID")
        }

        if (toAnyId.isBlank()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "TO_ANY_ID_IS_INVALID")
        }

        if (toDisplayName.isBlank()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "TO_DISPLAY_NAME_IS_INVALID")
        }

        if (toAcctName.isBlank()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "TO_ACCOUNT_NAME_IS_INVALID")
        }

        if (toAcctId.isBlank()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "TO_ACCOUNT_ID_IS_INVALID")
        }

        if (toBankCd.isBlank()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "TO_BANK_CODE_IS_INVALID")
        }

        if (retrievalRefNo.isBlank()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "RETRIEVAL_REF_INFO_IS_INVALID")
        }

        if (fromAcctId.isBlank()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "FROM_ACCOUNT_ID_IS_INVALID")
        }

        if (fromAcctType.isBlank()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "FROM_ACCOUNT_TYPE_IS_INVALID")
        }

        // Only blankness is tested; the amount is not parsed, so its format is not checked here.
        if (amount.isBlank()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "AMOUNT_IS_INVALID")
        }
        if (totalFeeAmt.isBlank()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "TOTAL_FEE_IS_INVALID")
        }
        if (customerFeeAmt.isBlank()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "CUSTOMER_FEE_AMT_IS_INVALID")
        }
        if (availBalAmt.isBlank()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "AVAIL_BAL_AMT_IS_INVALID")
        }
        if (ledgerAmt.isBlank()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "LEDGER_AMT_IS_INVALID")
        }
        if (switchFeeAmt.isBlank()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "SWITCH_FEE_AMT_IS_INVALID")
        }
        if (toBankFeeAmt.isBlank()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "TO_BANK_FEE_AMT_IS_INVALID")
        }
        if (securityMethod.isBlank()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "SECURITY_METHOD_IS_INVALID")
        }
        // Because this uses isBlank, a comment made only of spaces is rejected too.
        if (comments.isBlank()){
            throw ServiceException(errorCd = "MISSING_REQUIRE", message = "COMMENT_IS_INVALID")
        }

    }

    /**
     * Fields map one to one by name, except urgent, which goes out as keyInFlag. Unvalidated
     * fields are sent even when they are empty.
     */
    protected fun buildRequest(): ConfirmTransferRequest {
        return ConfirmTransferRequest(transferType = this.transferType,toAnyIdType = this.toAnyIdType , toAnyId =this.toAnyId,  toDisplayName =this.toDisplayName,
            toAcctName = this.toAcctName, toAcctId = this.toAcctId, toBankCd = this.toBankCd, retrievalRefNo = this.retrievalRefNo, fromAcctId = this.fromAcctId,
            fromAcctType = this.fromAcctType,amount = this.amount, latitude = this.latitude, longitude = this.longitude, totalFeeAmt = this.totalFeeAmt, customerFeeAmt = this.customerFeeAmt,
            availBalAmt = this.availBalAmt, ledgerAmt = this.ledgerAmt, switchFeeAmt = this.switchFeeAmt, toBankFeeAmt = this.toBankFeeAmt, securityMethod = this.securityMethod,
            keyInFlag = this.urgent, comments = this.comments,card = this.card , transactionRef = this.transactionRef)
    }

    protected fun parseResponse(result: ConfirmTransferResponse): Observable<ConfirmTransferResponseModel?> {

        val header = result.headerResp
        val res: ConfirmTransferResponseModel?

        if((SUCCESS_CODE.contains(header.statusCode))){
            res = result.confirmTransferResp

            if (res == null) {
                throw ServiceException("RESPONSE_IS_NULL")
            } else {
                return Observable.just(res)
            }
        } else {
            throw ServiceException(header.statusCode, result.headerResp.statusDesc)
        }
    }

    /**
     * Each setter stores its argument unchecked and returns this, so all values can be set in one
     * chained expression; checking waits for onBeforeRequest.
     */
    fun setTransferType(transferType: String): TransferToAnyIdUseCase{
        this.transferType = transferType
        return this
    }

    fun setToAnyIdType(toAnyIdType : String) : TransferToAnyIdUseCase{
        this.toAnyIdType = toAnyIdType
        return this
    }

    fun setToAnyId(toAnyId:String): TransferToAnyIdUseCase {
        this.toAnyId = toAnyId
        return this
    }

    fun setToDisplayName(toDisplayName:String):TransferToAnyIdUseCase {
        this.toDisplayName = toDisplayName
        return this
    }

    fun setToAcctName(toAcctName:String):TransferToAnyIdUseCase {
        this.toAcctName= toAcctName
        return this
    }

    fun setToAcctId(toAcctId:String):TransferToAnyIdUseCase{
        this.toAcctId = toAcctId
        return this
    }

    fun setToBankCd(toBankCd:String):TransferToAnyIdUseCase{
        this.toBankCd = toBankCd
        return this
    }

    fun setRetrievalRefNo(retrievalRefNo:String):TransferToAnyIdUseCase{
        this.retrievalRefNo = retrievalRefNo
        return this
    }

    fun setFromAcctId(fromAcctId:String):TransferToAnyIdUseCase{
        this.fromAcctId = fromAcctId
        return this
    }

    fun setFromAcctType(fromAcctType:String):TransferToAnyIdUseCase{
        this.fromAcctType = fromAcctType
        return this
    }

    fun setAmount(amount:String):TransferToAnyIdUseCase{
        this.amount = amount
        return this
    }

    fun setLatitude(latitude : String):TransferToAnyIdUseCase {
        this.latitude = latitude
        return this
    }

    fun setLongitude(longitude : String) : TransferToAnyIdUseCase {
        this.longitude = longitude
        return this
    }

    fun setTotalFeeAmt(totalFeeAmt : String):TransferToAnyIdUseCase{
        this.totalFeeAmt = totalFeeAmt
        return this
    }

    fun setCustomerFeeAmt(customerFeeAmt:String) : TransferToAnyIdUseCase{
        this.customerFeeAmt = customerFeeAmt
        return this
    }

    fun setAvailBalAmt(availBalAmt : String) : TransferToAnyIdUseCase{
        this.availBalAmt = availBalAmt
        return this
    }

    fun setLedgerAmt(ledgerAmt : String) : TransferToAnyIdUseCase{
        this.ledgerAmt = ledgerAmt
        return this
    }

    fun setSwitchFeeAmt(switchFeeAmt : String) : TransferToAnyIdUseCase{
        this.switchFeeAmt = switchFeeAmt
        return this
    }

    fun setToBankFeeAmt(toBankFeeAmt : String) : TransferToAnyIdUseCase{
        this.toBankFeeAmt = toBankFeeAmt
        return this
    }

    fun setSecurityMethod(securityMethod : String) : TransferToAnyIdUseCase{
        this.securityMethod = securityMethod
        return this
    }

    /**
     * Stored as urgent and sent as keyInFlag.
     */
    fun setUrgent(isUrgent: Boolean): TransferToAnyIdUseCase{
        this.urgent = isUrgent
        return this
    }

    fun setComments(comments : String) : TransferToAnyIdUseCase {
        this.comments = comments
        return this
    }

    fun setCard(card: String): TransferToAnyIdUseCase {
        this.card = card
        return this
    }

    /**
     * transactionRef has no check in onBeforeRequest, so leaving it unset sends an empty string.
     */
    fun setTransactionRef(transactionRef : String) : TransferToAnyIdUseCase{
        this.transactionRef = transactionRef
        return this
    }

    companion object Code
}
