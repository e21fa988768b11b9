/*
 * Packs a ValidateUserRequestModel and a header into one BaseRequest for Gson, under the JSON keys
 * registerUserReq and headerReq. The two-string constructor builds both parts and sets the
 * CheckRegisterWalletService service name, while the other constructor takes prepared parts.
 * Equality, hashing and toString use only these two parts.
 */
package android.app

import com.google.gson.annotations.SerializedName

class ValidateUserRequest : BaseRequest {

    @SerializedName("registerUserReq")
    private var registerUserReq: ValidateUserRequestModel

    @SerializedName("headerReq")
    private var header: HeaderRequest


    /**
     * serviceName is the only header value set here.
     */
    constructor(mobileNumber: String?, userId: String?) :
            this(ValidateUserRequestModel(mobileNumber, userId), HeaderRequest(serviceName = "CheckRegisterWalletService"))

    constructor(registerUserReq: ValidateUserRequestModel, headerReq: HeaderRequest) {
        this.registerUserReq = registerUserReq
        header = headerReq
    }

    /**
     * Returns the stored header, so repeated calls give the same instance.
     */
    override fun createHeader(): HeaderRequest {
        return header
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ValidateUserRequest) return false

        if (registerUserReq != other.registerUserReq) return false
        if (createHeader() != other.createHeader()) return false

        return true
    }

    override fun hashCode(): Int {
        var result = registerUserReq?.hashCode() ?: 0
        result = 31 * result + (createHeader()?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ValidateUserRequest(registerUserReq=$registerUserReq, headerReq=${createHeader()})"
    }


}
