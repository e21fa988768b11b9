/*
 * Change-PIN payload holding the new PIN, current PIN and a tourism-campaign reset flag,
 * serialized by Gson alongside UserInfo fields.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ChangePinRequestModel(
        @SerializedName("newPin") private var newPin: String?,
        @SerializedName("currentPin") private var currentPin: String?,
        @SerializedName("isTourismCampaignResetPin") private var isTourismCampaignResetPin: Boolean?
) : UserInfo()
