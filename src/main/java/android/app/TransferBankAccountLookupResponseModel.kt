/*
 * Parcelable account lookup result holding the source and destination account details. Both are
 * nullable, so readers must handle a response where either side is absent.
 */
package android.app

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TransferBankAccountLookupResponseModel(@SerializedName("accountFromInfo")
                                                  val accountFromInfo: AccountFromInfoModel? = null,
                                                  @SerializedName("accountToInfo")
                                                  val accountToInfo : AccountToInfoModel? = null
) : Parcelable
