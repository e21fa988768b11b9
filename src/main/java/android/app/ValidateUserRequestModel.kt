/*
 * Carries the mobile number for the validate-user request, and Gson serializes it under
 * mobileNumber. The two-argument constructor first sets the number through the one-argument
 * constructor, then passes userId to setUserId from UserInfo. Equals, hashCode and toString read
 * only mobileNumber.
 */
package android.app

import com.google.gson.annotations.SerializedName

class ValidateUserRequestModel : UserInfo {


    @SerializedName("mobileNumber")
    private val mobileNumber: String?

    constructor(mobileNumber: String?, userId: String?) : this(mobileNumber) {
        setUserId(userId)
    }

    constructor(mobileNumber: String?) {
        this.mobileNumber = mobileNumber
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ValidateUserRequestModel) return false

        if (mobileNumber != other.mobileNumber) return false

        return true
    }

    override fun hashCode(): Int {
        return mobileNumber?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ValidateUserRequestModel(mobileNumber=$mobileNumber)"
    }


}
