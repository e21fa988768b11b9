/*
 * Holds the nullable mobile number sent under "mobileNo" as a state request's content.
 */
package android.app

import com.google.gson.annotations.SerializedName

class StateRequestModel(
        @SerializedName("mobileNo") val mobileNo: String? = ""
) : UserInfo() {

    override fun equals(obj: Any?): Boolean {
        return if (obj === this) true
        else obj is StateRequestModel &&
                mobileNo == obj.mobileNo
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value returns 0 for null, so a null mobileNo does not
        // throw here.
        return mobileNo.hashCode()
    }

    override fun toString(): String {
        return "TourismStateRequestModel(mobileNo=$mobileNo)"
    }

}
