/*
 * Parcelable student-loan info payload; isBorrower defaults to false and loanAccounts to an empty
 * list.
 */
package android.app

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@kotlinx.android.parcel.Parcelize
data class GetStudentLoanInfoResponseModel(
    @SerializedName("isBorrower") val isBorrower: Boolean = false,
    @SerializedName("loanAccounts") val loanAccounts: List<StudentLoanAccount> = arrayListOf()
) : Parcelable
