/*
 * Wraps a lookup body and a header for the internal account lookup. The secondary constructor sets
 * the header's service name to TransferInternalLookupAccount.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TransferBankInternalLookupAccountRequest(@SerializedName("lookupAccountInternalReq")
  private var lookupAccountInternalReq: TransferBankAccountLookupRequestModel,
                                                    @SerializedName("headerReq")
                                                    private var headerReq: HeaderRequest
  ) : BaseRequest() {

    constructor(lookupAccountInternalReq: TransferBankAccountLookupRequestModel
    ) : this(lookupAccountInternalReq, HeaderRequest(service = "TransferInternalLookupAccount"))

    /**
     * Returns the header stored at construction, so a header passed to the primary constructor
     * replaces the default one.
     */
    override fun createHeader(): HeaderRequest {
      return headerReq
    }
}
