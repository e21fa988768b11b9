/*
 * Holds the state string from a state response and makes it Parcelable so it can travel in an
 * Android Parcel. writeToParcel writes the single string, and CREATOR reads it back from the same
 * position, so the two sides must change together.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class StateResponseModel(
        @SerializedName("state") val state: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(obj: Any?): Boolean {
        return if (obj === this) true
        else obj is StateResponseModel &&
                state == obj.state
    }

    override fun hashCode(): Int {
        // A null state hashes to 0 rather than throwing.
        return state.hashCode()
    }

    override fun toString(): String {
        return "TourismStateResponseModel(state=$state)"
    }

    /**
     * Android finds this through the static CREATOR field when rebuilding the object from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<StateResponseModel> {
        override fun createFromParcel(parcel: Parcel): StateResponseModel {
            return StateResponseModel(parcel.readString())
        }

        override fun newArray(size: Int): Array<StateResponseModel?> {
            return arrayOfNulls(size)
        }
    }

}
