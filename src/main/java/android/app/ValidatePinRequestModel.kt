/*
 * PIN validation payload carrying the mobile PIN, with the user id held by UserInfo.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ValidatePinRequestModel(
        @SerializedName("mobilePin") private val mobilePin: String?
) : UserInfo() {

    constructor(mobilePin: String?, userId: String?) : this(mobilePin = mobilePin) {
        // The primary constructor takes only the PIN, so the user id is set afterwards.
        setUserId(userId)
    }
}
