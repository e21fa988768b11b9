/*
 * Wraps a CampaignStatusRequestModel and a HeaderRequest as a BaseRequest that Gson serializes
 * under the "content" and "headerReq" keys. createHeader returns the stored header, and equals,
 * hashCode and toString all read the header through it.
 */
package android.app

import com.google.gson.annotations.SerializedName

class CampaignStatusRequest(
        @SerializedName("content") private val content: CampaignStatusRequestModel,
        @SerializedName("headerReq") private var headerReq: HeaderRequest
) : BaseRequest() {

    /**
     * Fills the header with the campaign status service name, so callers pass only the content.
     * The primary constructor takes any header.
     */
    constructor(
            content: CampaignStatusRequestModel) : this(content, HeaderRequest(service = "GetRegisterTourismCampaignStatusService"))

    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    override fun equals(obj: Any?): Boolean {
        return if (obj === this) true
        else obj is CampaignStatusRequest &&
                content == obj.content &&
                createHeader() == obj.createHeader()
    }

    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        val headerReqHashCode = createHeader()?.hashCode() ?: 0
        // Combines both hashes as 31 * content hash + header hash. The same content under a
        // different header hashes differently, which matches equals.
        result = 31 * result + headerReqHashCode
        return result
    }

    override fun toString(): String {
        return "GetTourismCampaignStatusRequest(content=$content, headerReq=${createHeader()})"
    }
}
