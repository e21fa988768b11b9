package android.app

import com.valdenia.customer.qr.data.api.transfer.bank.lookup.TransferBankInternalLookupAccountCall

open class TransferBankInternalLookupAccountService : UseCase<BaseRequest>() {

  /**
   * Any BaseRequest other than TransferBankInternalLookupAccountRequest throws ClassCastException
   * here.
   */
  override fun execute(param: BaseRequest): eyn<TransferBankInternalLookupAccountResponse> {
    val request = param as TransferBankInternalLookupAccountRequest
    return request(request)
  }

  /**
   * Open, so a subclass can replace the network call.
   */
  open fun request(param: TransferBankInternalLookupAccountRequest): eyn<TransferBankInternalLookupAccountResponse> {
    return ApiClient2.create(TransferBankInternalLookupAccountCall::class.java).request(param)
  }
}
