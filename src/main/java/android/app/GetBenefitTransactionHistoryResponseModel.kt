/*
 * Wraps the list of benefit usage transactions returned by the history call; the list may be null.
 */
package android.app

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class GetBenefitTransactionHistoryResponseModel(
    @SerializedName("benUsageTxnList")
    val benUsageTxnList: List<TransactionHistory>?
) : Parcelable
