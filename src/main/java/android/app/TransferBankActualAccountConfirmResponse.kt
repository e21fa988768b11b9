/*
 * Models the confirmation reply as a nullable payload plus a header, keyed as in the JSON, so a
 * reply may lack the payload.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TransferBankActualAccountConfirmResponse(
        @SerializedName("transferActualAccountConfirmResp")
        val transferActualAccountConfirmResp: TransferBankConfirmResponseModel? = null,
        @SerializedName("headerResp")
        val headerResp: HeaderResponse
) : BaseResponse<TransferBankConfirmResponseModel>(
)
