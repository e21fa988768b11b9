/*
 * Wraps the five citizen fields sent for certification in a content model, together with a header
 * naming the certification service, as the body for that call.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class CertifyLaserRequest(
    @SerializedName("content")
    private val content: CertifyCitizenLaserRequestModel,

    @SerializedName("headerReq")
    private var headerReq: HeaderRequest

) : BaseRequest() {
    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    /**
     * All arguments are non-null and are passed to the model in this same order; the header's
     * service name is fixed.
     */
    constructor(
        citizenId: String,
        firstName: String,
        lastName: String,
        birthDate: String,
        laserId: String
    ) : this(
        CertifyCitizenLaserRequestModel(citizenId, firstName, lastName, birthDate, laserId),
        HeaderRequest(
            service = "CertifyCitizenLaserService"
        )
    )

    override fun toString(): String {
        return "CertifyCitizenLaserRequest(content=$content, headerReq=${createHeader()})"
    }

}
