/*
 * Response to the student loan consent acceptance, carrying only headerResp from the JSON key
 * headerResp, with Any? as BaseResponse's type argument.
 */
package android.app

import com.google.gson.annotations.SerializedName

class AcceptTermStudentLoanResponse : BaseResponse<Any?>() {
  @SerializedName("headerResp")
  lateinit var headerResp: HeaderResponse

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AcceptTermStudentLoanResponse) return false

    if (headerResp != other.headerResp) return false

    return true
  }

  /**
   * Throws if headerResp was never set, as reading an unset lateinit property does; equals and
   * toString read it too.
   */
  override fun hashCode(): Int {
    return headerResp.hashCode()
  }

  override fun toString(): String {
    return "AcceptTermAndConditionStudentLoanResponse(headerResp=$headerResp)"
  }
}
