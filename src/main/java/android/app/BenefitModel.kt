/*
 * Holds one welfare benefit as seven fields that travel through a Parcel. writeToParcel and
 * CREATOR must list those fields in the same order, because the Parcel holds positions, not names.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One welfare benefit of a card (card-detail benefitList, card-info defaultBenefit). Parcelled by
 * hand because callers read [CREATOR] directly.
 */
data class BenefitModel(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("imgCategory") val imgCategory: String? = null,
    @SerializedName("iconName") val iconName: String = "",
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("maxAmount") val maxAmount: String? = null
) : Parcelable {

    /**
     * The write order is id, title, description, imgCategory, iconName, amount, maxAmount;
     * createFromParcel reads back by position, so adding or moving a field means the same change
     * there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imgCategory)
        parcel.writeString(iconName)
        parcel.writeString(amount)
        parcel.writeString(maxAmount)
    }

    /**
     * Zero, because only strings are written and no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where the Parcelable machinery
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BenefitModel> = object : Parcelable.Creator<BenefitModel> {
            // iconName is non-null in the model, so a null fifth string becomes the empty string;
            // the other six stay nullable.
            override fun createFromParcel(parcel: Parcel) = BenefitModel(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString() ?: "", parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<BenefitModel?> = arrayOfNulls(size)
        }
    }
}
