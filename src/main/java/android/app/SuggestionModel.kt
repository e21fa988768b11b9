/*
 * Carries a suggestion's title, an optional id and an optional list of SuggestionStep objects
 * between Android components as a hand-written Parcelable. writeToParcel and Code.createFromParcel
 * must use the same layout: the title, then a presence flag and the id, then a presence flag, a
 * count and each step. Steps are written and read by SuggestionStep itself through the same
 * parcel.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SuggestionModel(
    @SerializedName("title")
    val title: String?,
    @SerializedName("suggestion_id")
    private val suggestion_id: Int?,
    @SerializedName("steps")
    val steps: List<SuggestionStep>?,
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // A 1 or 0 flag comes before the id so that a null id survives the trip; the reader reads
        // a second int only when the flag is nonzero.
        if (suggestion_id != null) {
            parcel.writeInt(1)
            parcel.writeInt(suggestion_id)
        } else {
            parcel.writeInt(0)
        }

        if (steps != null) {
            parcel.writeInt(1)
            // The count comes before the elements so the reader can size its list and loop. For
            // example, two steps give 1, 2, then two step records.
            parcel.writeInt(steps.size)
            steps.forEach {
                // Each step writes its fields straight into this parcel. Reading only works if
                // SuggestionStep.CREATOR takes back exactly those fields, in the same order.
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = Code()
    }

    class Code : Parcelable.Creator<SuggestionModel> {
        override fun createFromParcel(parcel: Parcel): SuggestionModel {
            val title = parcel.readString()
            val suggestionId = parcel.readInt().let {
                if (it != 0) {
                    parcel.readInt()
                } else {
                    null
                }
            }

            // A zero flag gives a null list rather than an empty one, so null and empty stay
            // distinct after the round trip.
            val steps = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<SuggestionStep>(size)
                repeat(size) {
                    list.add(SuggestionStep.CREATOR.createFromParcel(parcel) as SuggestionStep)
                }
                list
            } else {
                null
            }

            return SuggestionModel(title, suggestionId, steps)
        }

        override fun newArray(size: Int): Array<SuggestionModel?> {
            return arrayOfNulls(size)
        }
    }
}
