/*
 * Models the register-user reply that Gson fills from the registerUserResp and headerResp keys,
 * with explicit getters for both. The no-argument constructor starts with no body and an empty
 * HeaderResponse, so a reply without the headerResp key still has a header object.
 */
package android.app

import com.google.gson.annotations.SerializedName

class RegisterUserResponse : BaseResponse<ValidateResponse> {

    @SerializedName("registerUserResp")
    private val registerUserResp: ValidateResponse?

    @SerializedName("headerResp")
    @get:JvmName("headerRespField") val headerResp: HeaderResponse

    fun getHeaderResp(): HeaderResponse {
        return headerResp
    }

    constructor() : this(null, HeaderResponse())

    constructor(registerUserResp: ValidateResponse?, headerResp: HeaderResponse) {
        this.registerUserResp = registerUserResp
        this.headerResp = headerResp
    }

    fun getRegisterUserResp(): ValidateResponse? {
        return registerUserResp
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RegisterUserResponse) return false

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
        return "RegisterUserResponse(registerUserResp=$registerUserResp, headerResp=${getHeaderResp()})"
    }




}
