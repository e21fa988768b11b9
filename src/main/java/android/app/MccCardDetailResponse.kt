/*
 * Holds the reply to a card detail query: the body read from mccCardDetailResp, null when absent,
 * and the header from headerResp. Equality, hashing and the text form cover both parts.
 */
package android.app

import com.google.gson.annotations.SerializedName

class MccCardDetailResponse(
        @SerializedName("mccCardDetailResp") val mccCardDetailResp: MccCardDetailResponseModel?,
        @SerializedName("headerResp") val headerResp: HeaderResponse
) : BaseResponse<MccCardDetailResponseModel>() {

    /**
     * When Gson builds an instance through this constructor, keys missing from the JSON leave the
     * body null and the header a fresh HeaderResponse.
     */
    constructor() : this(
            mccCardDetailResp = null,
            headerResp = HeaderResponse()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MccCardDetailResponse) return false

        if (mccCardDetailResp != other.mccCardDetailResp) return false
        if (headerResp != other.headerResp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mccCardDetailResp?.hashCode() ?: 0
        result = 31 * result + headerResp.hashCode()
        return result
    }

    override fun toString(): String {
        return "MccCardDetailResponse(mccCardDetailResp=$mccCardDetailResp, headerResp=$headerResp)"
    }
}
