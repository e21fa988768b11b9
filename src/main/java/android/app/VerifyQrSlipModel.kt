/*
 * Holds the details of a verified QR transfer slip and passes them between Android components as a
 * Parcelable. It can be built from a VerifyQrSlipResponseModel, and writeToParcel and
 * createFromParcel move the thirteen string fields in one fixed order that must match the
 * constructor.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

data class VerifyQrSlipModel(
        val refNo: String? = "",
        var date: String? = "",
        val fromAcctID: String? = "",
        val fromAcctName: String? = "",
        val fromAcctImage: String? = "",
        val toAnyID: String? = "",
        val toAccountImage: String? = "",
        val toAccountDisplayName: String? = "",
        val amount: String? = "0",
        val billRef1: String? = "",
        val billRef2: String? = "",
        val billRef3: String? = "",
        val fee: String? = ""
) : Parcelable {

    /**
     * Throws Error when the response has no lookupTransactionRef, so every slip built this way has
     * a reference; date is set to an empty string, and sendingBank and receivingBank fill the
     * image fields.
     */
    constructor(resp: VerifyQrSlipResponseModel): this(
        resp.lookupTransactionRef ?: throw Error(), "",
        resp.fromAccountID, resp.fromAccountName, resp.sendingBank,
        resp.toAnyID, resp.receivingBank, resp.toAccountDisplayName, resp.amount,
        resp.billLine1, resp.billLine2, resp.billLine3, resp.fee)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(refNo)
        dest.writeString(date)
        dest.writeString(fromAcctID)
        dest.writeString(fromAcctName)
        dest.writeString(fromAcctImage)
        dest.writeString(toAnyID)
        dest.writeString(toAccountImage)
        dest.writeString(toAccountDisplayName)
        dest.writeString(amount)
        dest.writeString(billRef1)
        dest.writeString(billRef2)
        dest.writeString(billRef3)
        dest.writeString(fee)
    }

    companion object CREATOR : Parcelable.Creator<VerifyQrSlipModel> {
        override fun createFromParcel(parcel: Parcel): VerifyQrSlipModel {
            // The fields are read back by position, so adding or reordering a field means changing
            // writeToParcel, this call and the constructor together.
            return VerifyQrSlipModel(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<VerifyQrSlipModel?> {
            return arrayOfNulls(size)
        }
    }
}
