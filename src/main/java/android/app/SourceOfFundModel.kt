/*
 * Describes one source of fund parsed from JSON, and is Parcelable, so it can be put into an
 * Intent or Bundle.
 */
package android.app

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties; only managementFlag is var, so
 * it alone can change after parsing.
 */
@Parcelize
data class SourceOfFundModel(
    @SerializedName("sourceOfFund")
    val sourceOfFund: String? = null,
    @SerializedName("sourceOfFundType")
    val sourceOfFundType: String? = null,
    @SerializedName("sourceOfFundAlias")
    val sourceOfFundAlias: String? = null,
    @SerializedName("sourceOfFundBankCode")
    val sourceOfFundBankCode: String? = null,
    @SerializedName("managementFlag")
    var managementFlag: String? = null,
    @SerializedName("citizenId")
    val citizenId: String? = null
) : Parcelable
