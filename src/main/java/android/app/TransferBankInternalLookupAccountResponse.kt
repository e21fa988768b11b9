/*
 * Response envelope for the internal account lookup. It reuses the actual-account lookup's result
 * model, but Gson reads it from the lookupAccountInternalResp name.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TransferBankInternalLookupAccountResponse(@SerializedName("lookupAccountInternalResp")
                                                     var lookupAccountInternalResp : TransferBankAccountLookupResponseModel,
                                                    @SerializedName("headerResp")
                                                     var headerResp: HeaderResponse): BaseResponse<TransferBankAccountLookupResponseModel>() {
}
