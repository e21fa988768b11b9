package android.app

import com.valdenia.customer.qr.data.api.note.TransactionNoteCall

open class TransactionNoteService : Api() {

  /**
   * Passing any ApiParams other than TransactionNoteRequest throws ClassCastException here.
   */
  override fun execute(params: ApiParams): Observable<*> = request(params as TransactionNoteRequest)

  open fun request(param: TransactionNoteRequest) = ServiceLocator.create(TransactionNoteCall::class.java).request(
      param
  )
}
