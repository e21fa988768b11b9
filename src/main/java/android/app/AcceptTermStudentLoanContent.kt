/*
 * Holds the citizen id and terms version sent when accepting the student loan consent, serialized
 * under the keys citizenId and versionTC. Equality compares both values, and a null equals a null.
 */
package android.app

import com.google.gson.annotations.SerializedName

class AcceptTermStudentLoanContent(
  @SerializedName("citizenId") private val citizenId: String? = null,
  @SerializedName("versionTC") private val versionTC: String? = null
) : UserInfo() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AcceptTermStudentLoanContent) return false

    if (citizenId != other.citizenId) return false
    if (versionTC != other.versionTC) return false

    return true
  }

  override fun hashCode(): Int {
    // A null field adds 0, so when both fields are null the result is 31 * 0 + 0 = 0.
    var result = citizenId?.hashCode() ?: 0
    result = 31 * result + (versionTC?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "AcceptTermAndConditionStudentLoanRequestModel(citizenId=$citizenId, versionTC=$versionTC)"
  }


}
