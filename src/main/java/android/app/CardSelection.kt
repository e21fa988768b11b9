/*
 * Carries a consent answer, a terms version and its content text, read from JSON through Gson and
 * passed between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor must keep the same order: consent flag first, then versionTC, then content. The flag
 * takes one or two ints so that null survives the trip, and CREATOR is what Android calls to
 * rebuild instances.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CardSelection(
        @SerializedName("isAcceptConsent") val isAcceptConsent: Boolean? = null,
        @SerializedName("versionTC") val versionTC: String? = null,
        @SerializedName("content") val content: String? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
            readAcceptConsent(parcel),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 marks that the boolean value follows; a lone 0 stands for null
        if (isAcceptConsent != null) {
            // For example, true writes the ints 1 then 1, false writes 1 then 0, and null writes
            // just 0.
            parcel.writeInt(1)
            parcel.writeInt(if (isAcceptConsent) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(versionTC)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardSelection) return false

        if (isAcceptConsent != other.isAcceptConsent) return false
        if (versionTC != other.versionTC) return false
        if (content != other.content) return false

        return true
    }

    /**
     * Boolean hashes follow the JVM values, 1231 for true and 1237 for false, so true with both
     * strings null gives 1231 × 31 × 31 = 1182991.
     */
    override fun hashCode(): Int {
        var result = isAcceptConsent?.hashCode() ?: 0
        result = 31 * result + (versionTC?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MccConsentFlagCardResponseModel(isAcceptConsent=$isAcceptConsent, versionTC=$versionTC, content=$content)"
    }

    companion object {
        // Kept out of the constructor: a branch before this(...) fails verification once the
        // test host rewrites android.* classes.
        private fun readAcceptConsent(parcel: Parcel): Boolean? = when (parcel.readInt() != 0) {
            // A second int is read only after a non-zero marker, which keeps the reader aligned
            // with what writeToParcel wrote before the two strings.
            true -> parcel.readInt() != 0
            false -> null
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<CardSelection> {
            override fun createFromParcel(parcel: Parcel): CardSelection {
                return CardSelection(parcel)
            }

            override fun newArray(size: Int): Array<CardSelection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
