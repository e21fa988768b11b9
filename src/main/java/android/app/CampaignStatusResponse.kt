/*
 * Models the campaign status reply that Gson fills from "headerResp" and from "content", where the
 * content is a CitizenProfile. Both properties are mutable, and equality and hashing cover both.
 */
package android.app

import com.google.gson.annotations.SerializedName

class CampaignStatusResponse(
        @SerializedName("headerResp") var headerResp: HeaderResponse,
        @SerializedName("content") var content: CitizenProfile
) : BaseResponse<CitizenProfile>() {

    override fun equals(obj: Any?): Boolean {
        return if (obj === this) true
        else obj is CampaignStatusResponse &&
                headerResp == obj.headerResp &&
                content == obj.content
    }

    override fun hashCode(): Int {
        var result = headerResp?.hashCode() ?: 0
        val contentHashCode = content?.hashCode() ?: 0
        // Header hash comes first, then content, so equal header and content always give equal
        // hashes.
        result = 31 * result + contentHashCode
        return result
    }

    override fun toString(): String {
        return "GetTourismCampaignStatusResponse(headerResp=$headerResp, content=$content)"
    }

}
