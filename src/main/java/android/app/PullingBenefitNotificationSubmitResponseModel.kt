/*
 * Carries one benefit-notification submit reply, filled from JSON by Gson through the
 * @SerializedName keys and passed between components as a Parcelable. Parceling is hand-written:
 * writeToParcel lays the twelve fields out in a fixed order, and CREATOR reads them back in that
 * same order. equals, hashCode and toString cover all twelve fields, the private ones included, so
 * they behave like a data class's.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor on the JVM. A
 * reader that uses it leaves absent keys at these defaults, while an explicit JSON null still
 * gives null.
 */
class PullingBenefitNotificationSubmitResponseModel(

    @SerializedName("isFoundData")
    val foundData: Boolean? = false,

    @SerializedName("txnRefID")
    val txnRefId: String? = "",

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
    val paymentAmount: Float? = 0f,

    @SerializedName("requestTimestamp")
    private val requestTimestamp: Long? = 0L
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PullingBenefitNotificationSubmitResponseModel> {

            // Reads must follow writeToParcel's order exactly, or every later field gets the wrong
            // value. A non-String nullable value starts with a presence int: 0 means null,
            // anything else means the value follows.
            override fun createFromParcel(parcel: Parcel): PullingBenefitNotificationSubmitResponseModel =
                PullingBenefitNotificationSubmitResponseModel(
                    foundData = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    txnRefId = parcel.readString(),
                    payerDeviceId = parcel.readString(),
                    walletRefId = parcel.readString(),
                    merchantName = parcel.readString(),
                    merchantAccNum = parcel.readString(),
                    merchantType = parcel.readString(),
                    merchantTypeDesc = parcel.readString(),
                    walletId = parcel.readString(),
                    walletType = parcel.readString(),
                    paymentAmount = if (parcel.readInt() != 0) parcel.readFloat() else null,
                    requestTimestamp = if (parcel.readInt() != 0) parcel.readLong() else null
                )

            // The entries start null, and the caller fills them.
            override fun newArray(size: Int): Array<PullingBenefitNotificationSubmitResponseModel?> =
                arrayOfNulls(size)
        }
    }

    /**
     * 0 says no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Kotlin classes are final by default, so this check accepts only instances of this exact
        // class.
        if (other !is PullingBenefitNotificationSubmitResponseModel) return false

        // A null foundData differs from false here, matching the separate null state kept in the
        // parcel.
        if (foundData != other.foundData) return false
        if (txnRefId != other.txnRefId) return false
        if (payerDeviceId != other.payerDeviceId) return false
        if (walletRefId != other.walletRefId) return false
        if (merchantName != other.merchantName) return false
        if (merchantAccNum != other.merchantAccNum) return false
        if (merchantType != other.merchantType) return false
        if (merchantTypeDesc != other.merchantTypeDesc) return false
        if (walletId != other.walletId) return false
        if (walletType != other.walletType) return false
        // compared as objects (Float.equals), not by IEEE rules
        if (paymentAmount as Any? != other.paymentAmount as Any?) return false
        if (requestTimestamp != other.requestTimestamp) return false

        return true
    }

    /**
     * Uses the same fields in the same order as equals, so equal objects hash alike.
     * Float.hashCode works on the bit pattern, which matches the Float.equals comparison, and Int
     * overflow simply wraps.
     */
    override fun hashCode(): Int {
        // With every field null the result is 0. A true foundData starts it at 1231 and false at
        // 1237, from Boolean.hashCode.
        var result = foundData?.hashCode() ?: 0
        result = 31 * result + (txnRefId?.hashCode() ?: 0)
        result = 31 * result + (payerDeviceId?.hashCode() ?: 0)
        result = 31 * result + (walletRefId?.hashCode() ?: 0)
        result = 31 * result + (merchantName?.hashCode() ?: 0)
        result = 31 * result + (merchantAccNum?.hashCode() ?: 0)
        result = 31 * result + (merchantType?.hashCode() ?: 0)
        result = 31 * result + (merchantTypeDesc?.hashCode() ?: 0)
        result = 31 * result + (walletId?.hashCode() ?: 0)
        result = 31 * result + (walletType?.hashCode() ?: 0)
        result = 31 * result + (paymentAmount?.hashCode() ?: 0)
        result = 31 * result + (requestTimestamp?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Labels use the JSON keys (isFoundData, txnRefID) rather than the property names, and the
        // private fields are printed too.
        return "PullingBenefitNotificationSubmitResponseModel(isFoundData=$foundData, txnRefID=$txnRefId, " +
            "payerDeviceId=$payerDeviceId, walletRefId=$walletRefId, merchantName=$merchantName, " +
            "merchantAccNum=$merchantAccNum, merchantType=$merchantType, merchantTypeDesc=$merchantTypeDesc, " +
            "walletId=$walletId, walletType=$walletType, paymentAmount=$paymentAmount, " +
            "requestTimestamp=$requestTimestamp)"
    }

    /**
     * Keep this layout in step with createFromParcel. writeString records null itself, so Strings
     * need no presence int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // There are three layouts: null writes 0, true writes 1 then 1, and false writes 1 then 0.
        // foundData is a val, so the else branch smart-casts it to Boolean.
        when (foundData) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (foundData) 1 else 0)
            }
        }

        // Nine Strings follow, in the same order that createFromParcel reads them.
        parcel.writeString(txnRefId)
        parcel.writeString(payerDeviceId)
        parcel.writeString(walletRefId)
        parcel.writeString(merchantName)
        parcel.writeString(merchantAccNum)
        parcel.writeString(merchantType)
        parcel.writeString(merchantTypeDesc)
        parcel.writeString(walletId)
        parcel.writeString(walletType)

        // For example, 12.5f writes 1 then 12.5, while null writes only 0, which createFromParcel
        // turns back into null.
        when (paymentAmount) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeFloat(paymentAmount)
            }
        }

        // This is the last field, so anything appended after it must also be read last in
        // createFromParcel.
        when (requestTimestamp) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeLong(requestTimestamp)
            }
        }
    }
}
