/*
 * Carries the details of one wallet payment as a Parcelable so it can be passed between Android
 * components. writeToParcel and the creator handle the same fields in the same order, and the
 * optional privilege flag is stored as a presence int followed by its value.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

data class GWalletPaymentInfo(
        val walletRefId: String,
        val transactionRefId: String,
        val amount: String,
        val toBillerName: String,
        val toBillerType: String,
        val isPrivilegeMerchant: Boolean? = null
): Parcelable {

    companion object{
        @JvmField val CREATOR: Parcelable.Creator<GWalletPaymentInfo> =
                WalletPaymentInfoCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int){
        with(parcel) {
            writeString(walletRefId)
            writeString(transactionRefId)
            writeString(amount)
            writeString(toBillerName)
            writeString(toBillerType)
            // Presence marker: 1 means a second int holding the flag follows, 0 means null and
            // nothing follows. For example, false writes 1 then 0, and null writes only 0.
            writeInt(if(isPrivilegeMerchant != null) 1 else 0)
            if(isPrivilegeMerchant != null){
                writeInt(if(isPrivilegeMerchant) 1 else 0)

            }
        }

    }

    class WalletPaymentInfoCreator : Parcelable.Creator<GWalletPaymentInfo>{

        /**
         * Reads fields in exactly the order writeToParcel wrote them, so reordering either side
         * would misalign every later field.
         */
        override fun createFromParcel(parcel: Parcel): GWalletPaymentInfo =
                GWalletPaymentInfo(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if(parcel.readInt() != 0) parcel.readInt() != 0 else null
                )


        override fun newArray(size: Int): Array<GWalletPaymentInfo?> {
            return arrayOfNulls(size)
        }

    }
}
