/*
 * Forgot-PIN payload carrying the mobile PIN, with the user id held by UserInfo.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ForgotPinRequestModel(
        @SerializedName("mobilePin") private var mobilePin: String?
) : UserInfo() {

    constructor(userId: String?, mobilePin: String?) : this(mobilePin = mobilePin) {
        // The primary constructor takes only the PIN, so the user id is set afterwards.
        setUserId(userId)
    }
}
