/*
 * Use case that sends an actual-account lookup through a call interface obtained from
 * ServiceLocator and returns the response as an RxJava Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.transfer.bank.lookup.TransferBankLookupActualAccountCall
import io.reactivex.Observable

open class TransferBankActualAccountLookupService : UseCase<BaseRequest, TransferBankActualLookupAccountResponse>() {

  override fun execute(param: BaseRequest): Observable<TransferBankActualLookupAccountResponse> {
    // The cast throws ClassCastException if any other BaseRequest subtype is passed in.
    val request = param as TransferBankActualAccountLookupRequest
    return request(request)
  }

  /**
   * Open, so subclasses can replace the network call.
   */
  open fun request(param: TransferBankActualAccountLookupRequest): Observable<TransferBankActualLookupAccountResponse> {
    return ServiceLocator.create(TransferBankLookupActualAccountCall::class.java).request(param)
  }
}
