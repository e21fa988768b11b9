/*
 * Maps the JSON body of a netbank account lookup; id and the status fields stay private, while
 * source-of-fund type, bank code and the account list are readable.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetAccountFromNetbankResponseModel(
        @SerializedName("id") private var id: String? = null,
        @SerializedName("statusCode") private var statusCode: String? = null,
        @SerializedName("sourceOfFundType") var sourceOfFundType: String? = null,
        @SerializedName("sourceOfFundBankCode") var sourceOfFundBankCode: String? = null,
        @SerializedName("accountList") var accountList: List<AccountModel>? = null,
        @SerializedName("statusDesc") private var statusDesc: String? = null
) {
    /**
     * All fields default to null, which gives Gson a no-argument constructor, so absent keys stay
     * null and print as null here.
     */
    override fun toString(): String {
        return "GetAccountFromNetbankResponseModel(id=$id, statusCode=$statusCode, sourceOfFundType=$sourceOfFundType, sourceOfFundBankCode=$sourceOfFundBankCode, accountList=$accountList, statusDesc=$statusDesc)"
    }
}
