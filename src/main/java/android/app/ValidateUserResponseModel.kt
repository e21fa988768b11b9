/*
 * Holds the validate-user reply body: the userId, a source-of-fund registration flag kept as a
 * string, and a list of SourceOfFundModel entries, each read by Gson from its SerializedName key.
 * Every parameter defaults to null, so a reply missing a key leaves that value null. The getters
 * return the three values unchanged.
 */
package android.app

import com.google.gson.annotations.SerializedName

class ValidateUserResponseModel(
    @SerializedName("userId")
    private val userId: String? = null,
    @SerializedName("registerSourceOfFundFlag")
    private val registerSourceOfFundFlag: String? = null,
    @SerializedName("sourceOfFundList")
    private val sourceOfFundList: List<SourceOfFundModel?>? = null
) {

    fun getUserId(): String? {
        return userId
    }

    fun getRegisterSourceOfFundFlag(): String? {
        return registerSourceOfFundFlag
    }

    fun getSourceOfFundList(): List<SourceOfFundModel?>? {
        return sourceOfFundList
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidateUserResponseModel) return false

        if (userId != other.userId) return false
        if (registerSourceOfFundFlag != other.registerSourceOfFundFlag) return false
        // Lists are compared element by element through List equality, and both the list and its
        // entries may be null.
        if (sourceOfFundList != other.sourceOfFundList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId?.hashCode() ?: 0
        result = 31 * result + (registerSourceOfFundFlag?.hashCode() ?: 0)
        result = 31 * result + (sourceOfFundList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ValidateUserResponseModel(userId=$userId, registerSourceOfFundFlag=$registerSourceOfFundFlag, sourceOfFundList=$sourceOfFundList)"
    }


}
