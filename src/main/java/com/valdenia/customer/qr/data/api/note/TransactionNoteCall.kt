/*
 * Retrofit endpoint that POSTs a TransactionNoteRequest to the transfer note path and emits the
 * TransactionNoteResponse through an RxJava Observable.
 */
package com.valdenia.customer.qr.data.api.note

import android.app.TransactionNoteRequest
import android.app.TransactionNoteResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface TransactionNoteCall {
  @POST("financial-transaction/services/v.1/transfer/note")
  fun request(@Body request: TransactionNoteRequest): Observable<TransactionNoteResponse>
}
