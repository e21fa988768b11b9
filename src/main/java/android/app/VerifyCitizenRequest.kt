/*
 * Packs a VerifyCitizenModel and a HeaderRequest under the content and headerReq keys. The
 * one-string constructor builds both, and createHeader, equality and hashing use the stored
 * header.
 */
package android.app

import com.google.gson.annotations.SerializedName

class VerifyCitizenRequest(content: VerifyCitizenModel, headerReq: HeaderRequest) :
    BaseRequest() {
    @SerializedName("content")
    private val content: VerifyCitizenModel

    @SerializedName("headerReq")
    private var headerReq: HeaderRequest

    /**
     * Both properties lack initializers, so init assigns them from the primary constructor before
     * any other use.
     */
    init {
        this.content = content
        this.headerReq = headerReq
    }

    // Only the service name is given; the header's other field keeps its default
    constructor(citizenId: String) : this(
        VerifyCitizenModel(citizenId),
        HeaderRequest(serviceName = "VerifyCitizenService")
    )

    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is VerifyCitizenRequest && content == other.content && createHeader() == other.createHeader()
    }

    /**
     * Combines the hashes as 31 * content + header; for example, hashes of 1 and 4 give 35.
     */
    override fun hashCode(): Int {
        return 31 * content.hashCode() + createHeader().hashCode()
    }

    override fun toString(): String {
        return "VerifyCitizenRequest(content=$content, headerReq=${createHeader()})"
    }
}
