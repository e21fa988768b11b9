package android.app

import com.google.gson.annotations.SerializedName

data class StandardTransferGetReceiverProfileResponse(
    @SerializedName("transferReceiverProfileResp")
    val transferReceiverProfileResp: TransferReceiverProfileModel?,

    @SerializedName("headerResp")
    val headerResp: HeaderResponse,
) : BaseResponse<TransferReceiverProfileModel>() {
    /**
     * The no-arg constructor gives a null body and a default HeaderResponse.
     */
    constructor() : this(null, HeaderResponse())
}
