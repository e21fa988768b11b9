/*
 * Describes one card from the card-list reply and lets it pass between Android components inside a
 * Parcel. Gson fills the thirteen nullable text fields from JSON. writeToParcel flattens them in
 * declaration order, and CREATOR rebuilds an instance by reading them back by position, so both
 * sides must keep the same field order.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MyCardItemModel(
    @SerializedName("cardType")
    val cardType: String? = null,

    @SerializedName("cardTypeDesc")
    val cardTypeDesc: String? = null,

    @SerializedName("cardNo")
    val cardNo: String? = null,

    @SerializedName("accountOfCardNo")
    val accountOfCardNo: String? = null,

    @SerializedName("accountOfCardStatus")
    val accountOfCardStatus: String? = null,

    @SerializedName("accountOfCardStatusDesc")
    val accountOfCardStatusDesc: String? = null,

    @SerializedName("cifNo")
    val cifNo: String? = null,

    @SerializedName("issueDate")
    val issueDate: String? = null,

    @SerializedName("expiryDate")
    val expiryDate: String? = null,

    @SerializedName("cardStatus")
    val cardStatus: String? = null,

    @SerializedName("cardStatusDesc")
    val cardStatusDesc: String? = null,

    @SerializedName("cardHolderName")
    val cardHolderName: String? = null,

    @SerializedName("atmProhibitDrFlag")
    val atmProhibitDrFlag: String? = null,
) : Parcelable {

    /**
     * Every field is written as a nullable string, so null survives the round trip; adding,
     * removing or reordering a write here without the matching change in createFromParcel shifts
     * every later value into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardType)
        parcel.writeString(cardTypeDesc)
        parcel.writeString(cardNo)
        parcel.writeString(accountOfCardNo)
        parcel.writeString(accountOfCardStatus)
        parcel.writeString(accountOfCardStatusDesc)
        parcel.writeString(cifNo)
        parcel.writeString(issueDate)
        parcel.writeString(expiryDate)
        parcel.writeString(cardStatus)
        parcel.writeString(cardStatusDesc)
        parcel.writeString(cardHolderName)
        parcel.writeString(atmProhibitDrFlag)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyCardItemModel> {
        // Fields are read back in the order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): MyCardItemModel {
            // The reads are positional constructor arguments: the first value becomes cardType and
            // the last becomes atmProhibitDrFlag, mirroring writeToParcel.
            return MyCardItemModel(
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
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<MyCardItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
