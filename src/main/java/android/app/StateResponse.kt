/*
 * Models the state reply. The header comes through the constructor, while content is a nullable
 * property that stays null until it is set, for example when Gson fills the "content" key.
 */
package android.app

import com.google.gson.annotations.SerializedName

class StateResponse(
        @SerializedName("headerResp") var headerResp: HeaderResponse
) : BaseResponse<StateResponseModel>() {

    @SerializedName("content")
    var content: StateResponseModel? = null

    override fun equals(obj: Any?): Boolean {
        return if (obj === this) true
        else obj is StateResponse &&
                content == obj.content &&
                headerResp == obj.headerResp
    }

    override fun hashCode(): Int {
        // A null content hashes to 0 through Kotlin's nullable hashCode, so a response without
        // content can still be hashed.
        var result = content.hashCode()
        val headerRespHashCode = headerResp?.hashCode() ?: 0
        result = 31 * result + headerRespHashCode
        return result
    }

    override fun toString(): String {
        return "TourismStateResponse(tourismStateResp=$content, headerResp=$headerResp)"
    }
}
