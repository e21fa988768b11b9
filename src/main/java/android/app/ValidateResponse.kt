/*
 * Holds the userId returned in a register-user reply, which Gson fills from the userId key.
 * JvmOverloads also gives Java callers and Gson a no-argument constructor that leaves userId null.
 */
package android.app

import com.google.gson.annotations.SerializedName

class ValidateResponse @JvmOverloads constructor(@SerializedName("userId")
                                                 private val userId: String? = null) {

    fun getUserId(): String? {
        return userId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ValidateResponse) return false

        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        return userId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "RegisterUserResponseModel(userId=$userId)"
    }


}
