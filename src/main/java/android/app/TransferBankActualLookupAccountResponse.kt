/*
 * Response envelope for the actual-account lookup, pairing the header with the lookup result that
 * Gson reads from the lookupActualAccountResp field.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TransferBankActualLookupAccountResponse(@SerializedName("lookupActualAccountResp")
                                              var lookupActualAccountResp : TransferBankAccountLookupResponseModel,
                                                   @SerializedName("headerResp")
var headerResp: HeaderResponse): BaseResponse<TransferBankAccountLookupResponseModel>() {
}
