/*
 * Wraps a VerifyCitizenLaserModel and a HeaderRequest into a body serialized under the content and
 * headerReq keys. The secondary constructor builds both from five strings, and createHeader
 * returns the stored header, which equality, hashing and text also read.
 */
package android.app

import com.google.gson.annotations.SerializedName

class VerifyCitizenLaserRequest(content: VerifyCitizenLaserModel, headerReq: HeaderRequest) :
    BaseRequest() {
    @SerializedName("content")
    private val content: VerifyCitizenLaserModel

    @SerializedName("headerReq")
    private var headerReq: HeaderRequest

    /**
     * Neither property has an initializer, so init must assign both before the object is used.
     */
    init {
        this.content = content
        this.headerReq = headerReq
    }

    // Only the service name is given; the header's other field keeps its default
    constructor(
        citizenId: String,
        firstName: String,
        lastName: String,
        birthDate: String,
        laserId: String
    ) : this(
        VerifyCitizenLaserModel(citizenId, firstName, lastName, birthDate, laserId),
        HeaderRequest(serviceName = "VerifyCitizenLaserService")
    )

    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is VerifyCitizenLaserRequest && content == other.content && createHeader() == other.createHeader()
    }

    /**
     * For example, a content hash of 2 and a header hash of 5 give 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
        return 31 * content.hashCode() + createHeader().hashCode()
    }

    override fun toString(): String {
        return "VerifyCitizenLaserRequest(content=$content, headerReq=${createHeader()})"
    }
}
