/*
 * Carries a mobile number and a state string, serialized under "mobileNo" and "state", as the
 * content of EditStateRequest.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * Both values default to the empty string, so any two models built without arguments are equal.
 */
class EditStateRequestModel(
        @SerializedName("mobileNo") private val mobileNo: String = "",
        @SerializedName("state") private val state: String = ""
) : UserInfo() {

    override fun equals(obj: Any?): Boolean {
        return if (obj === this) true
        else obj is EditStateRequestModel &&
                mobileNo == obj.mobileNo &&
                state == obj.state
    }

    override fun hashCode(): Int {
        var result = mobileNo?.hashCode() ?: 0
        val stateHashCode = state?.hashCode() ?: 0
        // Mixes the two fields in the same order that equals compares them, so equal models always
        // hash alike.
        result = 31 * result + stateHashCode
        return result
    }

    override fun toString(): String {
        return "TourismEditStateRequestModel(mobileNo=$mobileNo, state=$state)"
    }

}
