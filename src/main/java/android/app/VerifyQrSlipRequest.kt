/*
 * Packs a VerifyQrSlipRequestModel and a header into one BaseRequest for Gson, under the keys
 * verificationSlipReq and headerReq. The one-argument constructor adds a header named
 * QrVerifySlipService, while the two-argument one accepts any header. Equality, hashing and
 * toString use just these two parts.
 */
package android.app

import com.google.gson.annotations.SerializedName

class VerifyQrSlipRequest : BaseRequest {

    @SerializedName("verificationSlipReq")
    private var verificationSlipReq: VerifyQrSlipRequestModel

    @SerializedName("headerReq")
    private var header: HeaderRequest


    constructor(verificationSlipReq: VerifyQrSlipRequestModel) :
            this(verificationSlipReq, HeaderRequest(serviceName = "QrVerifySlipService"))

    constructor(verificationSlipReq: VerifyQrSlipRequestModel, headerReq: HeaderRequest) {
        this.verificationSlipReq = verificationSlipReq
        header = headerReq
    }

    /**
     * Returns the header stored at construction rather than creating one, so each call gives the
     * same instance.
     */
    override fun createHeader(): HeaderRequest {
        return header
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is VerifyQrSlipRequest) return false

        if (verificationSlipReq != other.verificationSlipReq) return false
        if (createHeader() != other.createHeader()) return false

        return true
    }

    override fun hashCode(): Int {
        var result = verificationSlipReq?.hashCode() ?: 0
        result = 31 * result + (createHeader()?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VerifyQrSlipRequest(verificationSlipReq=$verificationSlipReq, headerReq=${createHeader()})"
    }


}
