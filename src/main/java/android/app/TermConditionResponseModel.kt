/*
 * Holds a terms version, its text and whether consent was accepted. It is filled from JSON and
 * passed between components as a Parcelable. The nullable Boolean is stored as a presence int
 * followed by a value int. The Parcel constructor reads the fields back in the same order
 * writeToParcel writes them.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TermConditionResponseModel(
  @SerializedName("versionTC") val versionTC: String? = null,
  @SerializedName("contentTC") val contentTC: String? = null,
  @SerializedName("isAcceptConsent") val isAcceptConsent: Boolean? = null
) : Parcelable {

  /**
   * Reading mirrors the writer: a flag of 0 gives null, and otherwise the next int gives true when
   * it is non-zero.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    if (parcel.readInt() != 0) parcel.readInt() != 0 else null
  ) {
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(versionTC)
    parcel.writeString(contentTC)
    // A null writes 0, true writes 1 then 1, and false writes 1 then 0.
    parcel.writeInt(if (isAcceptConsent != null) 1 else 0)
    if (isAcceptConsent != null) {
      parcel.writeInt(if (isAcceptConsent!!) 1 else 0)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TermConditionResponseModel) return false

    if (versionTC != other.versionTC) return false
    if (contentTC != other.contentTC) return false
    if (isAcceptConsent != other.isAcceptConsent) return false

    return true
  }

  override fun hashCode(): Int {
    var result = versionTC?.hashCode() ?: 0
    result = 31 * result + (contentTC?.hashCode() ?: 0)
    result = 31 * result + (isAcceptConsent?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "TermConditionStudentLoanResponseModel(versionTC=$versionTC, contentTC=$contentTC, isAcceptConsent=$isAcceptConsent)"
  }
  /**
   * Provides the static CREATOR that the platform uses to rebuild instances through the Parcel
   * constructor.
   */
  companion object CREATOR : Parcelable.Creator<TermConditionResponseModel> {
    override fun createFromParcel(parcel: Parcel): TermConditionResponseModel {
      return TermConditionResponseModel(parcel)
    }

    override fun newArray(size: Int): Array<TermConditionResponseModel?> {
      return arrayOfNulls(size)
    }
  }
}
