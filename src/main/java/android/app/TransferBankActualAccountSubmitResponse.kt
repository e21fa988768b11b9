/*
 * Response envelope for the actual-account submit call. lookupActualAccountResp holds the
 * submission result and may be null, alongside headerResp.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TransferBankActualAccountSubmitResponse(@SerializedName("lookupActualAccountResp")
                                                   val lookupActualAccountResp: TransferBankAccountSubmitResponseModel? = null,
                                                   @SerializedName("headerResp")
                                                   val headerResp: HeaderResponse) : BaseResponse<TransferBankAccountSubmitResponseModel>()
