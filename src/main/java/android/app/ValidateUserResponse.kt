/*
 * Models the validate-user reply, which Gson fills from the registerUserResp and headerResp keys
 * into a ValidateUserResponseModel and a HeaderResponse. The no-argument constructor starts with
 * no body and an empty HeaderResponse, so a reply without the headerResp key still yields a header
 * object.
 */
package android.app

import com.google.gson.annotations.SerializedName

class ValidateUserResponse : BaseResponse<ValidateUserResponseModel> {

    @SerializedName("registerUserResp")
    private val registerUserResp: ValidateUserResponseModel?

    @SerializedName("headerResp")
    @get:JvmName("headerRespField") val headerResp: HeaderResponse

    fun getHeaderResp(): HeaderResponse {
        return headerResp
    }

    constructor() : this(null, HeaderResponse())

    constructor(registerUserResp: ValidateUserResponseModel?, headerResp: HeaderResponse) {
        this.registerUserResp = registerUserResp
        this.headerResp = headerResp
    }

    fun getRegisterUserResp(): ValidateUserResponseModel? {
        return registerUserResp
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ValidateUserResponse) return false

        if (registerUserResp != other.registerUserResp) return false
        if (getHeaderResp() != other.getHeaderResp()) return false

        return true
    }

    /**
     * Combines the two hashes as body hash times 31 plus header hash, with 0 used for a null body.
     */
    override fun hashCode(): Int {
        var result = registerUserResp?.hashCode() ?: 0
        result = 31 * result + (getHeaderResp()?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ValidateUserResponse(registerUserResp=$registerUserResp, headerResp=${getHeaderResp()})"
    }


}
