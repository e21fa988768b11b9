package android.app

import com.google.gson.annotations.SerializedName

data class StandardTransferGetReceiverProfileResponse(
    @SerializedName("transferReceiverProfileResp")
    val transferReceiverProfileResp: TransferResult?,

    @SerializedName("headerResp")
    val headerResp: HeaderResponse,
) : BaseResponse<TransferResult>() {
    /**
     * The no-arg constructor gives a null body and a default HeaderResponse.
     */
    constructor() : this(null, HeaderResponse())
}
