package android.app

import com.valdenia.customer.qr.data.api.transfer.bank.lookup.TransferBankLookupActualAccountCall

open class TransferBankActualAccountLookupService : UseCase<BaseRequest>() {

  /**
   * Any BaseRequest other than TransferBankActualAccountLookupRequest throws ClassCastException
   * here.
   */
  override fun execute(param: BaseRequest): eyn<TransferBankActualLookupAccountResponse> {
    val request = param as TransferBankActualAccountLookupRequest
    return request(request)
  }

  /**
   * Open, so a subclass can replace the network call.
   */
  open fun request(param: TransferBankActualAccountLookupRequest): eyn<TransferBankActualLookupAccountResponse> {
    return ApiClient2.create(TransferBankLookupActualAccountCall::class.java).request(param)
  }
}
