package android.app

import com.google.gson.annotations.SerializedName

class GetGWalletBalanceRequest(
    @SerializedName("content")
    private val content: UserInfo,
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest
) : BaseRequest() {
    /**
     * The balance lookup carries no fields of its own. It sends an empty UserInfo plus a
     * header naming this service.
     */
    constructor() : this(UserInfo(), HeaderRequest(serviceName = "GetGWalletBalanceService"))

    /**
     * Returns the header given at construction. equals and hashCode go through here.
     */
    override fun createHeader() = headerReq

    override fun toString(): String {
        return "GetGWalletBalanceRequest(content=$content, headerReq=${createHeader()})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is GetGWalletBalanceRequest &&
            content == other.content &&
            createHeader() == other.createHeader()
    }

    override fun hashCode() = (content.hashCode() * 31) + createHeader().hashCode()
        }
