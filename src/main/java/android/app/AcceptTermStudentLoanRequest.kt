/*
 * Pairs an AcceptTermStudentLoanContent with a header and serializes them under content and
 * headerReq. The single-argument constructor fixes the header's serviceId to
 * "AcceptESLConsentFlagService", so callers only supply the content. AcceptTermStudentLoanService
 * sends instances of this class.
 */
package android.app

import com.google.gson.annotations.SerializedName

class AcceptTermStudentLoanRequest(
  @SerializedName("content") private var content: AcceptTermStudentLoanContent,
  @SerializedName("headerReq") private var headerReq: HeaderRequest
) : BaseRequest() {

  override fun createHeader(): HeaderRequest {
    return headerReq
  }

  constructor(acceptTermReq: AcceptTermStudentLoanContent) : this(
    acceptTermReq,
    HeaderRequest(serviceId = "AcceptESLConsentFlagService")
  )

  /**
   * Two requests are equal when their content and header are equal, and hashCode combines the same
   * two values, so the two stay consistent.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AcceptTermStudentLoanRequest) return false

    if (content != other.content) return false
    if (createHeader() != other.createHeader()) return false

    return true
  }

  override fun hashCode(): Int {
    var result = content.hashCode()
    result = 31 * result + createHeader().hashCode()
    return result
  }

  override fun toString(): String {
    return "AcceptTermAndConditionStudentLoanRequest(content=$content, headerReq=${createHeader()})"
  }

}
