/*
 * Carries the result of a confirmed transfer and lets Android pass it between components by
 * writing it to a Parcel and rebuilding it through CREATOR. writeToParcel and createFromParcel
 * must handle the fields in the same order with the same presence flags, because a Parcel stores
 * no field names and is read back strictly in sequence.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TransferBankConfirmResponseModel(
        @SerializedName("retrievalRefNo")
        val retrievalRefNo: String?,
        @SerializedName("financialTxnRef")
        val financialTxnRef: String?,
        @SerializedName("transactionDateTime")
        val transactionDateTime: String?,
        @SerializedName("accountFromInfo")
        val accountFromInfo: AccountFromInfoModel?,
        @SerializedName("accountToInfo")
        val accountToInfo: AccountToInfoModel?,
        @SerializedName("amount")
        val amount: Float?,
        @SerializedName("feeAmt")
        val feeAmt: Float?,
        @SerializedName("qrVerifySlip")
        val qrVerifySlip: String?
) : Parcelable {

    /**
     * No file descriptors are written, so the content flag is 0.
     */
    override fun describeContents() = 0

    // Each nullable non-string value is preceded by a 1/0 presence flag
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Strings need no flag because writeString records a null itself and readString returns
        // it.
        writeString(retrievalRefNo)
        writeString(financialTxnRef)
        writeString(transactionDateTime)
        if (accountFromInfo != null) {
            writeInt(1)
            // The nested model writes its own fields into the same parcel, directly after its
            // flag.
            accountFromInfo.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
        if (accountToInfo != null) {
            writeInt(1)
            accountToInfo.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
        if (amount != null) {
            writeInt(1)
            writeFloat(amount)
        } else {
            writeInt(0)
        }
        if (feeAmt != null) {
            writeInt(1)
            writeFloat(feeAmt)
        } else {
            writeInt(0)
        }
        // This is the last field written, and createFromParcel reads it last as well.
        writeString(qrVerifySlip)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferBankConfirmResponseModel> = object : Parcelable.Creator<TransferBankConfirmResponseModel> {
            override fun createFromParcel(source: Parcel): TransferBankConfirmResponseModel = TransferBankConfirmResponseModel(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) AccountFromInfoModel.CREATOR.createFromParcel(source) else null,
                    if (source.readInt() != 0) AccountToInfoModel.CREATOR.createFromParcel(source) else null,
                    if (source.readInt() != 0) source.readFloat() else null,
                    if (source.readInt() != 0) source.readFloat() else null,
                    source.readString()
            )
            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<TransferBankConfirmResponseModel?> = arrayOfNulls(size)
        }
    }
}
