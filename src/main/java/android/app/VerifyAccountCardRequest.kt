/*
 * Wraps the card verification body and its header into one request, with equality, hashing and
 * printing based on both parts.
 */
package android.app

import com.google.gson.annotations.SerializedName

class VerifyAccountCardRequest(
    @SerializedName("verifyAccountCardReq")
    private val verifyAccountCardReq: VerifyAccountCardRequestModel,
    @SerializedName("headerReq")
    private val headerReq: HeaderRequest,
) : BaseRequest() {
    /**
     * Returns the stored headerReq, and equals, hashCode and toString all read the header through
     * this method.
     */
    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    /**
     * Builds the body from the five raw values and a header whose servicename is fixed to
     * VerifyAccountCardService, so callers never set the header themselves.
     */
    constructor(accountCard:String?, atmPin:String?, citizenId:String?, dateOfBirth:String?, validateSourceOfFundFlag:String?) : this(

        VerifyAccountCardRequestModel(accountCard, atmPin, citizenId, dateOfBirth, validateSourceOfFundFlag),
        HeaderRequest(servicename = "VerifyAccountCardService")
    )
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyAccountCardRequest) return false

        if (verifyAccountCardReq != other.verifyAccountCardReq) return false
        if (createHeader() != other.createHeader()) return false

        return true
    }

    override fun hashCode(): Int {
        var result = verifyAccountCardReq.hashCode()
        result = 31 * result + createHeader().hashCode()
        return result
    }

    override fun toString(): String {
        return "VerifyAccountCardRequest(verifyAccountCardReq=$verifyAccountCardReq, headerReq=${createHeader()})"
    }

}
