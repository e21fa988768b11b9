/*
 * Builds the request body that accepts a terms version. The secondary constructor wraps the
 * version in an AcceptTermRequestModel and pairs it with a header whose serviceId is
 * "acceptTCService". The keys acceptTermReq and headerReq name the two serialized parts.
 */
package android.app

import com.google.gson.annotations.SerializedName

class AcceptTermRequest(
  @SerializedName(value = "acceptTermReq") private var acceptTermReq: AcceptTermRequestModel,
  @SerializedName(value = "headerReq") private var headerReq: HeaderRequest
) : BaseRequest() {

  constructor(versionTC: String?) : this(
    AcceptTermRequestModel(versionTC),
    HeaderRequest(serviceId = "acceptTCService")
  ) {
  }

  override fun createHeader(): HeaderRequest {
    return headerReq
  }

  /**
   * Equality and hashCode use the same two parts in the same order, so equal requests hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AcceptTermRequest) return false

    if (acceptTermReq != other.acceptTermReq) return false
    if (createHeader() != other.createHeader()) return false

    return true
  }

  override fun hashCode(): Int {
    var result = acceptTermReq.hashCode()
    result = 31 * result + createHeader().hashCode()
    return result
  }

  override fun toString(): String {
    return "AcceptTermRequest(acceptTermReq=$acceptTermReq, headerReq=${createHeader()})"
  }


}
