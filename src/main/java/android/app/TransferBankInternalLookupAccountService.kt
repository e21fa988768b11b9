/*
 * Use case that sends an internal account lookup through a call created by ServiceLocator and
 * emits the response through an RxJava Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.transfer.bank.lookup.TransferBankInternalLookupAccountCall
import io.reactivex.Observable

open class TransferBankInternalLookupAccountService : UseCase<BaseRequest, TransferBankInternalLookupAccountResponse>() {

  override fun execute(param: BaseRequest): Observable<TransferBankInternalLookupAccountResponse> {
    // Only TransferBankInternalLookupAccountRequest is accepted; any other BaseRequest makes this
    // cast throw ClassCastException.
    val request = param as TransferBankInternalLookupAccountRequest
    return request(request)
  }

  /**
   * Open, so subclasses can replace the network call.
   */
  open fun request(param: TransferBankInternalLookupAccountRequest): Observable<TransferBankInternalLookupAccountResponse> {
    return ServiceLocator.create(TransferBankInternalLookupAccountCall::class.java).request(param)
  }
}
