/*
 * Data class of five nullable account strings. It can be built from an AnyIdModel and sent through
 * a Parcel. writeToParcel and createFromParcel handle the fields in the same fixed order.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable version of [AnyIdModel].
 */
data class ParcelableAnyIdModel(
    val acctId: String?,
    val acctName: String?,
    val anyId: String?,
    val displayName: String?,
    val anyIdType: String?
) : Parcelable {

    /**
     * A null model gives an instance whose fields are all null.
     */
    constructor(model: AnyIdModel?) : this(
        acctId = model?.acctId,
        acctName = model?.acctName,
        anyId = model?.anyId,
        displayName = model?.displayName,
        anyIdType = model?.anyIdType
    )

    /**
     * The text uses the name AnyIdModel, not this class's name.
     */
    override fun toString(): String =
        "AnyIdModel(acctId=$acctId, acctName=$acctName, anyId=$anyId, displayName=$displayName, anyIdType=$anyIdType)"

    /**
     * This order must match createFromParcel; swapping two writes would swap the values with no
     * error.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(acctId)
        dest.writeString(acctName)
        dest.writeString(anyId)
        dest.writeString(displayName)
        dest.writeString(anyIdType)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ParcelableAnyIdModel> {
        override fun createFromParcel(parcel: Parcel): ParcelableAnyIdModel {
            return ParcelableAnyIdModel(
                acctId = parcel.readString(),
                acctName = parcel.readString(),
                anyId = parcel.readString(),
                displayName = parcel.readString(),
                anyIdType = parcel.readString()
            )
        }

        /**
         * The new array's slots all start as null.
         */
        override fun newArray(size: Int): Array<ParcelableAnyIdModel?> = arrayOfNulls(size)
    }
}
