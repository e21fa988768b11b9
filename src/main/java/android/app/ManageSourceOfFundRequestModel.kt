/*
 * Holds the nullable, mutable list of source-of-fund entries sent with the request.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ManageSourceOfFundRequestModel(
    @SerializedName("sourceOfFundList")
    private val sourceOfFundList: MutableList<SourceOfFundModel>?
) : UserInfo()
