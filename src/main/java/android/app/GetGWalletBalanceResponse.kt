/*
 * Holds a decoded balance reply, made of the response header and an optional balance body. Both
 * have private setters, so their values come from deserialization.
 */
package android.app

import com.google.gson.annotations.SerializedName

class GetGWalletBalanceResponse : BaseResponse<GetGWalletBalanceResponseModel>() {
    /**
     * Reading headerResp before it is assigned throws UninitializedPropertyAccessException, and
     * toString, equals and hashCode all read it.
     */
    @SerializedName("headerResp")
    lateinit var headerResp: HeaderResponse
        private set

    @SerializedName("content")
    var content: GetGWalletBalanceResponseModel? = null
        private set

    override fun toString(): String {
        return "GetGWalletBalanceResponse(content=$content, headerResp=$headerResp)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is GetGWalletBalanceResponse &&
            content == other.content &&
            headerResp == other.headerResp
    }

    override fun hashCode() = (content.hashCode() * 31) + headerResp.hashCode()
}
