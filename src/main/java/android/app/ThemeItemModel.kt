/*
 * Parcelable list item for a theme, holding its name, drawable ids and a mutable checked flag. The
 * secondary constructor copies the name and ids from an EventTheme. writeToParcel and
 * createFromParcel must keep the same field order: name, icon, image, then the checked flag.
 */
package android.app

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ThemeItemModel(private val name: String, val iconId: Int, val imageId : Int, var isChecked : Boolean = false) : Parcelable {

    constructor(theme: EventTheme) : this(theme.name, theme.iconId, theme.imageId)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(iconId)
        parcel.writeInt(imageId)
        // The Boolean is written as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (isChecked) 1 else 0)
    }
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ThemeItemModel> {
        override fun createFromParcel(parcel: Parcel) = ThemeItemModel(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
        )
        override fun newArray(size: Int): Array<ThemeItemModel?> = arrayOfNulls(size)
    }
}
