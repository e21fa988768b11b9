/*
 * Pairs a QR-generation body with its request header, and createHeader returns the stored header.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GenBenefitQRRequest(
    @SerializedName("content") private val content: GenBenefitQRRequestModel,
    @SerializedName("headerReq") private var headerReq: HeaderRequest
): BaseRequest() {
    /**
     * Fills in the header with the GenBenefitQRService name, so callers supply only the body.
     */
    constructor(content: GenBenefitQRRequestModel) : this(
        content = content,
        headerReq = HeaderRequest(serviceName = "GenBenefitQRService")
    )

    override fun createHeader(): HeaderRequest = headerReq
}
