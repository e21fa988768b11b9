/*
 * Request body holding an optional sourceOfFunds list, on top of UserInfo.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GenerateQrRequestModel(
        @SerializedName("sourceOfFunds") private val sourceOfFunds: List<SourceOfFund>?) : UserInfo()
