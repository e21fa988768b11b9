/*
 * Holds the fields of a transfer confirmation request, serialized under the annotated JSON keys
 * and extending UserInfo. Every field is a mutable, nullable var that defaults to null, so an
 * instance can be created empty and filled in step by step before it is sent.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TransferBankActualAccountConfirmRequestModel(
        @SerializedName("promptPayRetrievalRefNo")
        var promptPayRetrievalRefNo: String? = null,
        @SerializedName("retrievalRefNo")
        var retrievalRefNo: String? = null,
        @SerializedName("securityMethod")
        var securityMethod: String? = null,
        @SerializedName("accountFromInfo")
        var accountFromInfo: AccountFromInfoModel? = null,
        @SerializedName( "accountToInfo")
        var accountToInfo: AccountToInfoModel? = null,
        @SerializedName("amount")
        var amount: Float? = null,
        @SerializedName("feeAmt")
        var feeAmt: Float? = null,
        @SerializedName("switchFeeAmt")
        var switchFeeAmt : Float? = null ,
        @SerializedName("toBankFeeAmt")
        var toBankFeeAmt : Float? = null ,
        @SerializedName("card")
        var card : String? = null,
        @SerializedName("transactionRef")
        var transactionRef: String? = null
) : UserInfo()
