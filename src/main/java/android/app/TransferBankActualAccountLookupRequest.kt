/*
 * Wraps a lookup body and a header for the actual-account lookup call. The secondary constructor
 * fills the header with the LookupActualAccount service name, so callers pass only the body.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TransferBankActualAccountLookupRequest(@SerializedName("lookupActualAccountReq")
                               private var lookupActualAccountReq: TransferBankAccountLookupRequestModel,
                                                  @SerializedName("headerReq")
                                                  private var headerReq: HeaderRequest
  ) : BaseRequest() {
    constructor(body: TransferBankAccountLookupRequestModel) : this(body, HeaderRequest(service = "LookupActualAccount"))
    /**
     * Returns the stored header instead of building a new one, so the header given at construction
     * is the one used.
     */
    override fun createHeader(): HeaderRequest {
      return headerReq
    }
}
