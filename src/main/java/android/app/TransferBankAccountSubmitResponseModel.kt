/*
 * Holds the result of a bank-account transfer submission, which Gson reads from JSON and which can
 * be passed between Android components as a Parcelable. writeToParcel and createFromParcel must
 * stay in step: both handle four floats, then two nested models, then four strings, in the same
 * order. Adding, removing or reordering a field on one side without the other shifts every later
 * read.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The string fields default to an empty string, while the numbers and nested models default to
 * null.
 */
data class TransferBankAccountSubmitResponseModel(
    @SerializedName("amount")
    val amount: Float? = null,
    @SerializedName("feeAmt")
    val feeAmt: Float? = null,
    @SerializedName("switchFeeAmt")
    val switchFeeAmt: Float? = null,
    @SerializedName("toBankFeeAmt")
    val toBankFeeAmt: Float? =null,
    @SerializedName("accountToInfo")
    val accountToInfo: AccountToInfoModel? = null,
    @SerializedName("accountFromInfo")
    val accountFromInfo: AccountFromInfoModel? = null,
    @SerializedName("securityMethod")
    var securityMethod: String? = "",
    @SerializedName("retrievalRefNo")
    val retrievalRefNo:String? ="",
    @SerializedName("promptPayRetrievalRefNo")
    val promptPayRetrievalRefNo: String? ="",
    @SerializedName("transactionRef")
    val transactionRef: String? =""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable float or object is preceded by 1 when present and 0 when null
        if (amount != null) {
            // For example, an amount of 12.5f writes int 1 and then float 12.5, while a null
            // amount writes only int 0, so the reader consumes just one int.
            parcel.writeInt(1)
            parcel.writeFloat(amount)
        } else {
            parcel.writeInt(0)
        }
        if (feeAmt != null) {
            parcel.writeInt(1)
            parcel.writeFloat(feeAmt)
        } else {
            parcel.writeInt(0)
        }
        if (switchFeeAmt != null) {
            parcel.writeInt(1)
            parcel.writeFloat(switchFeeAmt)
        } else {
            parcel.writeInt(0)
        }
        if (toBankFeeAmt != null) {
            parcel.writeInt(1)
            parcel.writeFloat(toBankFeeAmt)
        } else {
            parcel.writeInt(0)
        }
        if (accountToInfo != null) {
            parcel.writeInt(1)
            // The nested model writes itself into the same parcel right after the marker, always
            // with flags 0, whatever flags this call received.
            accountToInfo.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (accountFromInfo != null) {
            parcel.writeInt(1)
            accountFromInfo.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The strings need no marker because Parcel.writeString records null itself, and
        // readString gives it back as null.
        parcel.writeString(securityMethod)
        parcel.writeString(retrievalRefNo)
        parcel.writeString(promptPayRetrievalRefNo)
        parcel.writeString(transactionRef)
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Android
     * framework looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<TransferBankAccountSubmitResponseModel> {
        /**
         * Reads back in exactly the order writeToParcel wrote. Any non-zero marker means a value
         * follows; a zero marker leaves that argument null and reads nothing more for it.
         */
        override fun createFromParcel(parcel: Parcel): TransferBankAccountSubmitResponseModel {
            return TransferBankAccountSubmitResponseModel(
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                if (parcel.readInt() != 0) AccountToInfoModel.CREATOR.createFromParcel(parcel) as AccountToInfoModel else null,
                if (parcel.readInt() != 0) AccountFromInfoModel.CREATOR.createFromParcel(parcel) as AccountFromInfoModel else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TransferBankAccountSubmitResponseModel?> {
            // Gives an array of the requested size filled with nulls.
            return arrayOfNulls(size)
        }
    }
}
