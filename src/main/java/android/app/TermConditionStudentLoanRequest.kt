/*
 * Asks for the student loan terms, pairing TermConditionContent with a header and serializing them
 * under content and headerReq. Both secondary constructors fix serviceId to "TermsOfService". The
 * no-argument constructor sends content whose citizenId is null. GetTermStudentLoanService sends
 * these requests.
 */
package android.app

import com.google.gson.annotations.SerializedName

class TermConditionStudentLoanRequest(
  @SerializedName("content") private var content: TermConditionContent,
  @SerializedName("headerReq") private var headerReq: HeaderRequest
) : BaseRequest() {

  constructor() : this(
    TermConditionContent(),
    HeaderRequest(serviceId = "TermsOfService")
  )

  constructor(termConditionReq: TermConditionContent) : this(
    termConditionReq,
    HeaderRequest(serviceId = "TermsOfService")
  )

  override fun createHeader(): HeaderRequest {
    return headerReq
  }

  /**
   * Equality and hashCode both use content and the header, so equal requests hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TermConditionStudentLoanRequest) return false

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
    return "TermConditionStudentLoanRequest(content=$content, headerReq=${createHeader()})"
  }

}
