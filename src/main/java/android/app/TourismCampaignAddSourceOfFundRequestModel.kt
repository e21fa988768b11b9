/*
 * Holds the registration fields sent to add a source of fund; every field is a String defaulting
 * to empty, and Gson still writes the private ones because it reads fields directly.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * Extends UserInfo, so it can be passed where a UserInfo is expected; only citizenId is readable
 * from outside the class.
 */
data class TourismCampaignAddSourceOfFundRequestModel(
        @SerializedName("citizenId") val citizenId: String = "",
        @SerializedName("name") private val name: String = "",
        @SerializedName("surname") private val surname: String = "",
        @SerializedName("provinceCd") private val provinceCd: String = "",
        @SerializedName("mobileNo") private val mobileNo: String = "",
        @SerializedName("registrationDtm") private val registrationDtm: String = "",
        @SerializedName("activeFlag") private val activeFlag: String = "",
        @SerializedName("activeDtm") private val activeDtm: String = "",
        @SerializedName("customerAcctId") private val customerAcctId: String = "",
        @SerializedName("customerWalletId") private val customerWalletId: String = "",
        @SerializedName("travelProvinceCd") private val travelProvinceCd: String = ""
) : UserInfo()
