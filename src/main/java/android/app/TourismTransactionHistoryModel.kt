/*
 * Carries the three identifiers of a history selection as a Parcelable, so it can be passed
 * between Android components.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TourismTransactionHistoryModel(
  @SerializedName("benefitId")
  val dropdownId: String = "",

  @SerializedName("citizenId")
  val citizenId: String = "",

  @SerializedName("acctId")
  val acctId: String = "") : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The write order must match the read order in createFromParcel, because a parcel holds values
    // by position only.
    parcel.writeString(dropdownId)
    parcel.writeString(citizenId)
    parcel.writeString(acctId)
  }

  override fun describeContents() = 0

  companion object CREATOR : Parcelable.Creator<TourismTransactionHistoryModel> {
    override fun createFromParcel(source: Parcel) = TourismTransactionHistoryModel(
      source.readString(),
      source.readString(),
      source.readString())

    override fun newArray(size: Int): Array<TourismTransactionHistoryModel?> {
      return arrayOfNulls(size)
    }
  }
}
