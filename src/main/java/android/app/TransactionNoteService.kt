/*
 * Runs the transaction note use case: execute narrows its BaseRequest, and request hands it to a
 * TransactionNoteCall from ServiceLocator and returns that call's Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.note.TransactionNoteCall
import io.reactivex.Observable

open class TransactionNoteService : UseCase<BaseRequest, TransactionNoteResponse>() {

  /**
   * Passing any BaseRequest other than TransactionNoteRequest throws ClassCastException here.
   */
  override fun execute(params: BaseRequest): Observable<TransactionNoteResponse> = request(params as TransactionNoteRequest)

  /**
   * ServiceLocator.create runs again each time this method is called.
   */
  open fun request(param: TransactionNoteRequest) = ServiceLocator.create(TransactionNoteCall::class.java).request(
      param
  )
}
