/*
 * Carries user, password and the validation flag under their JSON keys for the verification
 * request.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class VerifyUserNetBankRequestModel(
        @SerializedName("user") private val user: String?,
        @SerializedName("password") private val password: String?,
        @SerializedName("validateSourceOfFundFlag") private val validateSourceOfFundFlag: String?
) : UserInfo() {
    /**
     * The password is replaced by asterisks, so logging this model never prints it.
     */
    override fun toString(): String {
        return "VerifyUserNetBankRequestModel(user=$user, password=****, validateSourceOfFundFlag=$validateSourceOfFundFlag)"
    }
}
