/*
 * Holds the fields of a scanned PromptPay QR, read from JSON by their Gson names and passed
 * between Android components as a Parcelable. getId and getIdType return biller fields for payment
 * QRs and any-ID fields for every other type. writeToParcel and the Code creator must keep the
 * same field order, because a parcel is read back strictly in sequence.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QrPromptPayScanResponseModel(
        @SerializedName("amount") val amount: String? = null,
        @SerializedName("anyId") val anyId: String? = null,
        @SerializedName("anyIdType") val anyIdType: String? = null,
        @SerializedName("qrType") val qrType: String? = null,
        @SerializedName("billerId") val billerId: String? = null,
        @SerializedName("billRef1") val billRef1: String? = null,
        @SerializedName("billRef2") val billRef2: String? = null,
        @SerializedName("billRef3") val billRef3: String? = null,
        @SerializedName("billRef4") val billRef4: String? = null,
        @SerializedName("isEdonation") val isEdonation: Boolean = false) : Parcelable {

    // Payment QRs are identified by biller, others by PromptPay any-ID
    fun getId(): String? {
        // The match is exact and case-sensitive, so a null qrType or "PAYMENT" falls through to
        // the any-ID branch.
        if (qrType == "payment") {
            return billerId
        } else {
            return anyId
        }
    }

    /**
     * For a payment QR, billRef1 fills the type slot. For example, qrType "payment" with billRef1
     * "X" returns "X", and any other qrType returns anyIdType.
     */
    fun getIdType(): String? {
        if (qrType == "payment") {
            return billRef1
        } else {
            return anyIdType
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.amount);
        dest.writeString(this.anyId);
        dest.writeString(this.anyIdType);
        dest.writeString(this.qrType);
        dest.writeString(this.billerId);
        dest.writeString(this.billRef1);
        dest.writeString(this.billRef2);
        dest.writeString(this.billRef3);
        dest.writeString(this.billRef4);
        // The flag is written as 1 or 0, and createFromParcel treats any nonzero int as true.
        dest.writeInt(if (this.isEdonation) 1 else 0);
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QrPromptPayScanResponseModel?> = Code()
    }

    /**
     * Reads the nine strings and then the int in the order writeToParcel wrote them. Reordering
     * either side shifts every field.
     */
    class Code : Parcelable.Creator<QrPromptPayScanResponseModel?> {
        override fun createFromParcel(source: Parcel): QrPromptPayScanResponseModel {
            return QrPromptPayScanResponseModel(source.readString(), source.readString(), source.readString(),
                    source.readString(), source.readString(), source.readString(), source.readString(),
                    source.readString(), source.readString(), source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<QrPromptPayScanResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
