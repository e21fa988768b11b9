/*
 * Models the QR-slip verification reply, which Gson fills from the verificationSlipResp and
 * headerResp keys. The no-argument constructor starts with no body and an empty HeaderResponse. A
 * reply without the headerResp key therefore still has a header object, while a missing body stays
 * null.
 */
package android.app

import com.google.gson.annotations.SerializedName

class VerifyQrSlipResponse : BaseResponse<VerifyQrSlipResponseModel> {

    /**
     * Both properties rename their generated getters with JvmName so they do not clash on the JVM
     * with the hand-written getVerificationSlipResp and getHeaderResp.
     */
    @SerializedName("verificationSlipResp")
    @get:JvmName("verificationSlipRespField") val verificationSlipResp: VerifyQrSlipResponseModel?

    @SerializedName("headerResp")
    @get:JvmName("headerRespField") val headerResp: HeaderResponse

    fun getHeaderResp(): HeaderResponse {
        return headerResp
    }

    constructor() : this(null, HeaderResponse())

    constructor(verificationSlipResp: VerifyQrSlipResponseModel?, headerResp: HeaderResponse) {
        this.verificationSlipResp = verificationSlipResp
        this.headerResp = headerResp
    }

    fun getVerificationSlipResp(): VerifyQrSlipResponseModel? {
        return verificationSlipResp
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is VerifyQrSlipResponse) return false

        if (verificationSlipResp != other.verificationSlipResp) return false
        if (getHeaderResp() != other.getHeaderResp()) return false

        return true
    }

    override fun hashCode(): Int {
        var result = verificationSlipResp?.hashCode() ?: 0
        result = 31 * result + (getHeaderResp()?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VerifyQrSlipResponse(verificationSlipResp=$verificationSlipResp, headerResp=${getHeaderResp()})"
    }





}
