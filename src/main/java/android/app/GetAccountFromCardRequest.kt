/*
 * Wraps a card value in a Gson-serialized request and pairs it with a header naming the backend
 * service that resolves the matching bank account.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetAccountFromCardRequest(
        @SerializedName("bankAcctFromCardReq") private var bankAcctFromCardReq: GetAccountFromCardRequestModel,
        @SerializedName("headerReq") private var headerReq: HeaderRequest
) : BaseRequest() {
    override fun createHeader() = headerReq

    /**
     * Callers pass only the card; the header's apiName is fixed to GetBankAcctFromCardService, and
     * createHeader returns that header.
     */
    constructor(
        accountCard: String?
    ) : this(
            bankAcctFromCardReq = GetAccountFromCardRequestModel(accountCard),
            headerReq = HeaderRequest(apiName = "GetBankAcctFromCardService")
    )

    override fun toString(): String {
        return "GetAccountFromCardRequest(bankAcctFromCardReq=$bankAcctFromCardReq, headerReq=$headerReq)"
    }
}
