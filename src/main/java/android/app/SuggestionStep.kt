package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One page of a tutorial: a drawable name and the string name logged as its screen.
 */
data class SuggestionStep(
    @SerializedName("image")
    val image: String?,
    @SerializedName("firebase")
    val firebase: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(firebase)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SuggestionStep> {
        override fun createFromParcel(parcel: Parcel): SuggestionStep =
            SuggestionStep(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<SuggestionStep?> = arrayOfNulls(size)
    }
}
