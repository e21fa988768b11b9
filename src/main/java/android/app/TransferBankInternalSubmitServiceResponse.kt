/*
 * Response envelope for the internal transfer submit call. It reuses the same result model as the
 * actual-account response, in a field that may be null, alongside headerResp.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TransferBankInternalSubmitServiceResponse(@SerializedName("transferInternalBankSubmitResp")
                                                     val transferInternalBankSubmitResp: TransferBankAccountSubmitResponseModel? = null,
                                                     @SerializedName("headerResp")
                                                     val headerResp: HeaderResponse) : BaseResponse<TransferBankAccountSubmitResponseModel>()
