/*
 * Pairs a HeaderRequest with an EditStateRequestModel as a BaseRequest serialized under
 * "headerReq" and "content". It has no one-argument constructor, so the caller must always pass a
 * header. createHeader returns that stored header for equals, hashCode and toString.
 */
package android.app

import com.google.gson.annotations.SerializedName

class EditStateRequest(
        @SerializedName("headerReq") private var headerReq: HeaderRequest,
        @SerializedName("content") private var content: EditStateRequestModel
) : BaseRequest() {

    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    override fun equals(obj: Any?): Boolean {
        return if (obj === this) true
        else obj is EditStateRequest &&
                content == obj.content &&
                createHeader() == obj.createHeader()
    }

    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        // Despite its name, this variable holds the header's hash. The result is 31 * content hash
        // + header hash.
        val contentHashCode = createHeader()?.hashCode() ?: 0
        result = 31 * result + contentHashCode
        return result
    }

    override fun toString(): String {
        return "TourismEditStateRequest(tourismStateReq=$content, headerReq=${createHeader()})"
    }
}
