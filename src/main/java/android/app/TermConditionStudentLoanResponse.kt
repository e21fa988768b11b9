/*
 * Response to the terms request. headerResp and the optional content, a
 * TermConditionResponseModel, come from the JSON keys headerResp and content.
 */
package android.app

import com.google.gson.annotations.SerializedName

class TermConditionStudentLoanResponse : BaseResponse<TermConditionResponseModel>() {
  @SerializedName("headerResp")
  lateinit var headerResp: HeaderResponse
  @SerializedName("content")
  var content: TermConditionResponseModel? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TermConditionStudentLoanResponse) return false

    if (content != other.content) return false
    if (headerResp != other.headerResp) return false

    return true
  }

  /**
   * A missing content adds 0 to the hash. headerResp must already be set, because reading an unset
   * lateinit property throws; equals and toString read it too.
   */
  override fun hashCode(): Int {
    var result = content?.hashCode() ?: 0
    result = 31 * result + headerResp.hashCode()
    return result
  }

  override fun toString(): String {
    return "TermConditionStudentLoanResponse(content=$content, headerResp=$headerResp)"
  }
}
