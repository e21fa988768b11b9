/*
 * Holds the result of a submitted standard transfer, filled by Gson from JSON and passed between
 * Android components as a Parcelable. Parcel transport is positional. writeToParcel emits the 26
 * fields in declaration order, and the secondary constructor, reached through
 * CREATOR.createFromParcel, reads them back in that same order. Any field that is added, removed
 * or reordered must change both methods together, or values land in the wrong properties.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The property lastTransactionDateTimeIsDuplicate maps to the JSON key
 * lasTransactionDateTimeIsDuplicate, and retrivalRefNo keeps that spelling in JSON too, so
 * renaming a property must keep its SerializedName value or the server field stops mapping.
 */
data class StandardTransferSubmitResponseModel (
    @SerializedName("fromAccount")
    val fromAccount: String? = null,
    @SerializedName("fromAccountDisplay")
    val fromAccountDisplay: String? = null,
    @SerializedName("fromAccountBalance")
    val fromAccountBalance: String? = null,
    @SerializedName("fromAccountName")
    val fromAccountName: String? = null,
    @SerializedName("fromAccountCurrencyCode")
    val fromAccountCurrencyCode: String? = null,
    @SerializedName("fromAccountType")
    val fromAccountType: String? = null,
    @SerializedName("toAccount")
    val toAccount: String? = null,
    @SerializedName("toAccountDisplay")
    val toAccountDisplay: String? = null,
    @SerializedName("toAccountBalance")
    val toAccountBalance: String? = null,
    @SerializedName("toAccountName")
    val toAccountName: String? = null,
    @SerializedName("toAccountCurrencyCode")
    val toAccountCurrencyCode: String? = null,
    @SerializedName("toAccountType")
    val toAccountType: String? = null,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("fee")
    val fee: String? = null,
    @SerializedName("totalAmount")
    val totalAmount: String? = null,
    @SerializedName("mccAmount")
    val mccAmount: String? = null,
    @SerializedName("exchangeRate")
    val exchangeRate: String? = null,
    @SerializedName("transferType")
    val transferType: String? = null,
    @SerializedName("retrivalRefNo")
    val retrivalRefNo: String? = null,
    @SerializedName("isTransactionDuplicate")
    val isTransactionDuplicate: Boolean? = false,
    @SerializedName("lasTransactionDateTimeIsDuplicate")
    val lastTransactionDateTimeIsDuplicate: String? = null,
    @SerializedName("securityMethod")
    val securityMethod: String? = null,
    @SerializedName("toCardNo")
    val toCardNo: String? = null,
    @SerializedName("toCardType")
    val toCardType: String? = null,
    @SerializedName("toCardTypeDisplay")
    val toCardTypeDisplay: String? = null,
    @SerializedName("toCardBalance")
    val toCardBalance: String? = null
        ):Parcelable{
        // Rebuilds an instance from a Parcel in three steps. Nineteen readString calls fill
        // fromAccount through retrivalRefNo, a flagged int pair restores isTransactionDuplicate,
        // and six more strings fill lastTransactionDateTimeIsDuplicate through toCardBalance. A
        // string written as null reads back as null, so absent fields survive the round trip.
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                // a presence flag precedes the nullable boolean value
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())

        // Writes the fields in declaration order. This order is the exact format the secondary
        // constructor reads, so both lists must change in step.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(fromAccount)
                parcel.writeString(fromAccountDisplay)
                parcel.writeString(fromAccountBalance)
                parcel.writeString(fromAccountName)
                parcel.writeString(fromAccountCurrencyCode)
                parcel.writeString(fromAccountType)
                parcel.writeString(toAccount)
                parcel.writeString(toAccountDisplay)
                parcel.writeString(toAccountBalance)
                parcel.writeString(toAccountName)
                parcel.writeString(toAccountCurrencyCode)
                parcel.writeString(toAccountType)
                parcel.writeString(amount)
                parcel.writeString(fee)
                parcel.writeString(totalAmount)
                parcel.writeString(mccAmount)
                parcel.writeString(exchangeRate)
                parcel.writeString(transferType)
                parcel.writeString(retrivalRefNo)
                // A nullable Boolean has no direct parcel form, so it is written as a presence
                // flag followed by the value. True becomes 1 then 1, false becomes 1 then 0, and
                // null becomes a single 0, after which the reader skips the second int.
                if (isTransactionDuplicate != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(if (isTransactionDuplicate) 1 else 0)
                } else {
                        parcel.writeInt(0)
                }
                // These six strings after the boolean slot must stay in this order to match the
                // constructor's last six reads.
                parcel.writeString(lastTransactionDateTimeIsDuplicate)
                parcel.writeString(securityMethod)
                parcel.writeString(toCardNo)
                parcel.writeString(toCardType)
                parcel.writeString(toCardTypeDisplay)
                parcel.writeString(toCardBalance)
        }

        // Returns 0 because no field is a file descriptor needing special marshalling.
        override fun describeContents(): Int {
                return 0
        }

        // Android finds Parcelable creators through a static field named CREATOR, which this named
        // companion object supplies; it delegates to the Parcel constructor.
        companion object CREATOR : Parcelable.Creator<StandardTransferSubmitResponseModel> {
                override fun createFromParcel(parcel: Parcel): StandardTransferSubmitResponseModel {
                        return StandardTransferSubmitResponseModel(parcel)
                }

                /**
                 * Returns an array of the requested size with every slot null.
                 */
                override fun newArray(size: Int): Array<StandardTransferSubmitResponseModel?> {
                        return arrayOfNulls(size)
                }
        }
}
