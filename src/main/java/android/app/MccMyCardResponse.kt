package android.app

import com.google.gson.annotations.SerializedName

data class MccMyCardResponse(
    @SerializedName("myCardsResp")
    val myCardsResp: MccMyCardResponseModel?,

    @SerializedName("headerResp")
    val headerResp: HeaderResponse,
) : BaseResponse<MccMyCardResponseModel?>() {
    /**
     * The no-arg constructor gives a null body and a default HeaderResponse.
     */
    constructor() : this(null, HeaderResponse())
}
