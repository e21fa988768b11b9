/*
 * Pairs a transaction note body with a header, serialized under "transactionNoteReq" and
 * "headerReq"; the secondary constructor builds both from separate values.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TransactionNoteRequest(
    @SerializedName("transactionNoteReq")
    var transactionNoteReq: TransactionNoteRequestModel,
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest
) : BaseRequest() {

  override fun createHeader(): HeaderRequest = headerReq

  /**
   * The header gets only serviceID "TransactionNoteService", so every other HeaderRequest
   * parameter keeps its default; the three values go unchanged into the body.
   */
  constructor(
    transactionRef: String?,
    transactionType: TransferType?,
    transactionNote: String?
  ) : this(
      transactionNoteReq = TransactionNoteRequestModel(
          transactionRef = transactionRef,
          transactionType = transactionType,
          transactionNote = transactionNote
      ),
      headerReq = HeaderRequest(
              serviceID = "TransactionNoteService"
      )
  )
}
