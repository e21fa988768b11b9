/*
 * Parcelable record of a citizen's profile fields, read from JSON by key and passed between
 * Android components through a Parcel. The eleven nullable strings travel in one fixed order:
 * writeToParcel writes them, and the Parcel constructor reads them back when the framework
 * rebuilds an object through CREATOR. Adding or moving a field means changing both lists in the
 * same way.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CitizenProfile(

	@field:SerializedName("citizenId")
	val citizenId: String? = "",

	@field:SerializedName("name")
	val name: String? = "",

	@field:SerializedName("surname")
	val surname: String? = "",

	@field:SerializedName("provinceCd")
	val provinceCd: String? = "",

	@field:SerializedName("mobileNo")
	val mobileNo: String? = "",

	@field:SerializedName("registrationDtm")
	val registrationDtm: String? = "",

	@field:SerializedName("activeFlag")
	val activeFlag: String? = "",

	@field:SerializedName("activeDtm")
	val activeDtm: String? = "",

	@field:SerializedName("customerAcctId")
	val customerAcctId: String? = "",

	@field:SerializedName("customerWalletId")
	val customerWalletId: String? = "",

	@field:SerializedName("travelProvinceCd")
	val travelProvinceCd: String? = "",
):Parcelable {
	/**
	 * Reads the strings in exactly the order writeToParcel wrote them; any mismatch would silently
	 * shift values into neighbouring fields.
	 */
	constructor(parcel: Parcel) : this(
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

	/**
	 * Nulls are written as null strings, so readString restores them as null rather than as the
	 * empty default.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(citizenId)
		parcel.writeString(name)
		parcel.writeString(surname)
		parcel.writeString(provinceCd)
		parcel.writeString(mobileNo)
		parcel.writeString(registrationDtm)
		parcel.writeString(activeFlag)
		parcel.writeString(activeDtm)
		parcel.writeString(customerAcctId)
		parcel.writeString(customerWalletId)
		parcel.writeString(travelProvinceCd)
	}

	/**
	 * Zero means the parcel holds no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun toString(): String {
		return "GetTourismCampaignStatusResponseModel(citizenId=$citizenId, name=$name, surname=$surname" +
				", provinceCd=$provinceCd, mobileNo=$mobileNo, registrationDtm=$registrationDtm, activeFlag=$activeFlag" +
				", activeDtm=$activeDtm, customerAcctId=$customerAcctId, customerWalletId=$customerWalletId, travelProvinceCd=" +
				"$travelProvinceCd)"
	}

	/**
	 * The framework finds this factory by the name CREATOR; newArray only allocates null slots.
	 */
	companion object CREATOR : Parcelable.Creator<CitizenProfile> {
		override fun createFromParcel(parcel: Parcel): CitizenProfile {
			return CitizenProfile(parcel)
		}

		override fun newArray(size: Int): Array<CitizenProfile?> {
			return arrayOfNulls(size)
		}
	}
}
