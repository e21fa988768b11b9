/*
 * Holds a response record for a wallet payment notification: a found flag, references, merchant
 * details, amount and timestamp, filled from JSON through the SerializedName keys and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR walk the thirteen
 * constructor fields in the same order, so adding, removing or reordering a field means changing
 * both together.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a missing value or a parceled null can be held; the private
 * properties are still parceled but cannot be read from outside the class.
 */
data class PullingGWalletNotificationSubmitResponseModel(
    @SerializedName("isFoundData")
    val isFoundData: Boolean? = false,
    @SerializedName("txnRefID")
    val txnRefID: String? = "",
    @SerializedName("payerDeviceId")
    private val payerDeviceId: String? = "",
    @SerializedName("walletRefId")
    val walletRefId: String? = "",
    @SerializedName("merchantName")
    val merchantName: String? = "",
    @SerializedName("merchantAccNum")
    private val merchantAccNum: String? = "",
    @SerializedName("merchantType")
    val merchantType: String? = "",
    @SerializedName("merchantTypeDesc")
    val merchantTypeDesc: String? = "",
    @SerializedName("walletId")
    private val walletId: String? = "",
    @SerializedName("walletType")
    private val walletType: String? = "",
    @SerializedName("paymentAmount")
    val paymentAmount: Float? = 0F,
    @SerializedName("requestTimestamp")
    private val requestTimestamp: Long? = 0,
    @SerializedName("isPrivilegeMerchant")
    val isPrivilegeMerchant: Boolean? = true,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Boolean takes two ints, a presence flag then 1 or 0: null is written as the
        // single int 0 and true as 1 then 1, which the creator's first argument reads back in that
        // order.
        if (isFoundData != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isFoundData) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // Strings need no flag because writeString records null itself and readString returns it.
        parcel.writeString(txnRefID)
        parcel.writeString(payerDeviceId)
        parcel.writeString(walletRefId)
        parcel.writeString(merchantName)
        parcel.writeString(merchantAccNum)
        parcel.writeString(merchantType)
        parcel.writeString(merchantTypeDesc)
        parcel.writeString(walletId)
        parcel.writeString(walletType)
        // The amount and timestamp use the same presence flag, so a null amount comes back null
        // rather than 0.
        if (paymentAmount != null) {
            parcel.writeInt(1)
            parcel.writeFloat(paymentAmount)
        } else {
            parcel.writeInt(0)
        }
        if (requestTimestamp != null) {
            parcel.writeInt(1)
            parcel.writeLong(requestTimestamp)
        } else {
            parcel.writeInt(0)
        }
        if (isPrivilegeMerchant != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isPrivilegeMerchant) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PullingGWalletNotificationSubmitResponseModel> = object : Parcelable.Creator<PullingGWalletNotificationSubmitResponseModel> {
            // Nullable values are preceded by a presence flag, as written in writeToParcel
            override fun createFromParcel(parcel: Parcel): PullingGWalletNotificationSubmitResponseModel = PullingGWalletNotificationSubmitResponseModel(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<PullingGWalletNotificationSubmitResponseModel?> = arrayOfNulls(size)
        }
    }
}
