/*
 * Wraps the register-user body and a header into one BaseRequest for Gson, under the JSON keys
 * registerUserReq and headerReq. The long constructor builds both parts itself and fixes the
 * header's service name. The two-argument constructor takes both parts ready-made. Equality,
 * hashing and toString cover exactly these two parts.
 */
package android.app

import com.google.gson.annotations.SerializedName

class RegisterUserRequest : BaseRequest {

    @SerializedName("registerUserReq")
    private var registerUserReq: RegisterUserRequestModel

    @SerializedName("headerReq")
    private var header: HeaderRequest

    /**
     * Forwards every field, userId included, to RegisterUserRequestModel and tags the header with
     * the RegisterWalletService service name.
     */
    constructor(mobileNumber: String?, os: String?, osVersion: String?, brand: String?, model: String?, fcmToken: String?, tcVersion: String?, mobilePin: String?, longitude: String?, latitude: String?, userId: String?) :
            this(RegisterUserRequestModel(mobileNumber, os, osVersion, brand, model, fcmToken, tcVersion, mobilePin, longitude, latitude, userId)
                    , HeaderRequest(serviceName = "RegisterWalletService"))

    constructor(registerUserReq: RegisterUserRequestModel, headerReq: HeaderRequest) {
        this.registerUserReq = registerUserReq
        header = headerReq
    }

    /**
     * Returns the header stored at construction rather than building one, so each call yields the
     * same instance.
     */
    override fun createHeader(): HeaderRequest {
        return header
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RegisterUserRequest) return false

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
        return "RegisterUserRequest(registerUserReq=$registerUserReq, headerReq=${createHeader()})"
    }


}
