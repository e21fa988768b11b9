/*
 * Benefit balance details from the service, including the holder's name, birth date, status and
 * card province code, plus the granted, used and available amounts and an expiry date, all held as
 * nullable strings. Gson fills the fields by their annotated keys. For passing in a Parcel,
 * writeToParcel writes the nine strings in constructor order and the nested Code creator reads
 * them back in that same order, so both lists must change together.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, and only benAmount, availableAmount and
 * benefitExpiryDate are public. The amounts stay strings, so any arithmetic needs the caller to
 * parse them.
 */
class GetBenefitBalanceResponseModel(
    @SerializedName("firstName")
    private val firstName: String? = "",
    @SerializedName("lastName")
    private val lastName: String? = "",
    @SerializedName("birthDate")
    private val birthDate: String? = "",
    @SerializedName("benStatus")
    private val benStatus: String? = "",
    @SerializedName("cardProvinceCode")
    private val cardProvinceCode: String? = "",
    @SerializedName("benAmount")
    val benAmount: String? = "",
    @SerializedName("usageAmount")
    private val usageAmount: String? = "",
    @SerializedName("availableAmount")
    val availableAmount: String? = "",
    @SerializedName("benefitExpiryDate")
    val benefitExpiryDate: String? = ""
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR = Code()
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The order of these writes defines the parcel layout, and writeString accepts null, so null
     * fields survive the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(firstName)
        writeString(lastName)
        writeString(birthDate)
        writeString(benStatus)
        writeString(cardProvinceCode)
        writeString(benAmount)
        writeString(usageAmount)
        writeString(availableAmount)
        writeString(benefitExpiryDate)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetBenefitBalanceResponseModel) return false

        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (birthDate != other.birthDate) return false
        if (benStatus != other.benStatus) return false
        if (cardProvinceCode != other.cardProvinceCode) return false
        if (benAmount != other.benAmount) return false
        if (usageAmount != other.usageAmount) return false
        if (availableAmount != other.availableAmount) return false
        if (benefitExpiryDate != other.benefitExpiryDate) return false

        return true
    }

    override fun hashCode(): Int {
        // An instance with all fields left at the empty-string default hashes to 0, because an
        // empty string and a null field both add 0 at each step.
        var result = firstName?.hashCode() ?: 0
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (birthDate?.hashCode() ?: 0)
        result = 31 * result + (benStatus?.hashCode() ?: 0)
        result = 31 * result + (cardProvinceCode?.hashCode() ?: 0)
        result = 31 * result + (benAmount?.hashCode() ?: 0)
        result = 31 * result + (usageAmount?.hashCode() ?: 0)
        result = 31 * result + (availableAmount?.hashCode() ?: 0)
        result = 31 * result + (benefitExpiryDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetBenefitBalanceResponseModel(firstName=$firstName, lastName=$lastName, birthDate=$birthDate, benStatus=$benStatus, cardProvinceCode=$cardProvinceCode, benAmount=$benAmount, usageAmount=$usageAmount, availableAmount=$availableAmount, benefitExpiryDate=$benefitExpiryDate)"
    }

    class Code : Parcelable.Creator<GetBenefitBalanceResponseModel> {
        /**
         * Reads nine strings into the primary constructor by position, so the first becomes
         * firstName and the ninth becomes benefitExpiryDate, mirroring writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            GetBenefitBalanceResponseModel(
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<GetBenefitBalanceResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
