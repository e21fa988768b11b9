/*
 * Response envelope for an internal transfer confirmation; the confirmation body may be null,
 * while the header is required.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TransferBankInternalConfirmServiceResponse(
  @SerializedName("transferInternalBankConfirmResp")
  var transferInternalBankConfirmResp: TransferBankConfirmResponseModel? = null,

  @SerializedName("headerResp")
  var headerResp: HeaderResponse
): BaseResponse<TransferBankConfirmResponseModel>()
