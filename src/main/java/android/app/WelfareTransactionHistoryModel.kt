/*
 * Holds benefit, card, account and citizen ID strings that default to empty; @Parcelize generates
 * the Parcelable code, and Gson maps the JSON names.
 */
package android.app

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class WelfareTransactionHistoryModel(
  @SerializedName("benefitId") var benefitId: String = "",
  @SerializedName("cardNumber") var cardNumber: String = "",
  @SerializedName("accountNumber") var accountNumber: String = "",
  @SerializedName("citizenId") private var citizenId: String = ""
) : Parcelable
