/*
 * Holds the statusResp payload of a privilege check: the three disable values, a source-of-fund
 * flag, terms data and the fund list.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable and defaults to null, so an absent key leaves that field null; the
 * disable values are strings, not booleans.
 */
data class CheckPrivilegeResponseModel (
        @SerializedName("disableUser")
        var disableUser: String? = null,
        @SerializedName("disableApp")
        var disableApp: String? = null,
        @SerializedName("disableDevice")
        var disableDevice: String? = null,
        @SerializedName("registerSourceOfFundFlag")
        var registerSourceOfFundFlag: String? = null,
        @SerializedName("termConditionResp")
        var termConditionResp: WalletTermConditionResponseModel? = null,
        @SerializedName("sourceOfFundList")
        var sourceOfFundList: List<SourceOfFundModel>? = null
)
